/*
 * Binds the item_game_recommend_list layout to typed final fields, with its BLConstraintLayout
 * root also exposed as gameRoot. The inflate overloads create the tree and hand its root to bind.
 * bind takes the result of f_2.u for seven ids in a fixed order and takes gameRoot from the root
 * by cast, then passes all eight with the root to the private constructor. The first null result
 * ends binding with a NullPointerException naming that id's resource, so no partially filled
 * binding is returned.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameRecommendListBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final DownloadProgressView downloadView;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final BLConstraintLayout gameRoot;

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final BLTextView tvGamePlay;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as plain View, so bind stores the result for R.id.vDivider without a cast and any view
     * class is accepted there.
     */
    @NonNull
    public final View vDivider;

    /**
     * Only bind calls this; rootView and gameRoot arrive as the same object.
     */
    private ItemGameRecommendListBinding(@NonNull BLConstraintLayout rootView,
            @NonNull DownloadProgressView downloadView, @NonNull FlexboxLayout flexboxLayout,
            @NonNull BLConstraintLayout gameRoot, @NonNull RoundedImageView ivIcon,
            @NonNull TextView tvDesc, @NonNull BLTextView tvGamePlay, @NonNull TextView tvName,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.downloadView = downloadView;
        this.flexboxLayout = flexboxLayout;
        this.gameRoot = gameRoot;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvGamePlay = tvGamePlay;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameRecommendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the call returns the inflated root rather than the parent, and the
        // parent only supplies layout params. The addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.item_game_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameRecommendListBinding bind(@NonNull View rootView) {
        // Look up each child view; the first one missing is reported by its resource name.
        int id;
        // Calls follow the order below. For example, a layout lacking tvGamePlay passes
        // downloadView, flexboxLayout, ivIcon and tvDesc, then breaks with id equal to
        // R.id.tvGamePlay, leaving tvName and vDivider unchecked.
        missingId: {
            id = R.id.downloadView;
            DownloadProgressView downloadView = (DownloadProgressView) f_2.u(id, rootView);
            if (downloadView == null) {
                break missingId;
            }

            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) f_2.u(id, rootView);
            if (flexboxLayout == null) {
                break missingId;
            }

            // Taken from the root by cast, so no id is assigned and no null check is made. A root
            // that is not a BLConstraintLayout throws ClassCastException here, after the two calls
            // above.
            BLConstraintLayout gameRoot = (BLConstraintLayout) rootView;

            id = R.id.ivIcon;
            RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) f_2.u(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGamePlay;
            BLTextView tvGamePlay = (BLTextView) f_2.u(id, rootView);
            if (tvGamePlay == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) f_2.u(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // No cast is made since the field is a plain View, so only a null result can fail this
            // step.
            View vDivider = f_2.u(id, rootView);
            if (vDivider == null) {
                break missingId;
            }

            return new ItemGameRecommendListBinding((BLConstraintLayout) rootView, downloadView,
                    flexboxLayout, gameRoot, ivIcon, tvDesc, tvGamePlay, tvName, vDivider);
        }
        // getResourceName turns the int id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
