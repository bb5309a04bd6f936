/*
 * Binds the item_game_recommend layout to typed final fields; its BLConstraintLayout root doubles
 * as gameRoot. The inflate overloads create the tree and pass its root to bind. bind casts the
 * result of f_2.u for five ids in a fixed order and takes gameRoot from the root by cast. It
 * builds the binding only if no result is null; otherwise it throws a NullPointerException naming
 * the missing id's resource.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameRecommendBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final DownloadProgressView downloadView;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    /**
     * The same object as rootView rather than a separate child.
     */
    @NonNull
    public final BLConstraintLayout gameRoot;

    /**
     * bind casts the result of f_2.u for R.id.ivBg to FrameLayout, so that id must name a
     * FrameLayout or a subclass of it in the layout.
     */
    @NonNull
    public final FrameLayout ivBg;

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ItemGameRecommendBinding(@NonNull BLConstraintLayout rootView,
            @NonNull DownloadProgressView downloadView, @NonNull FlexboxLayout flexboxLayout,
            @NonNull BLConstraintLayout gameRoot, @NonNull FrameLayout ivBg,
            @NonNull RoundedImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.downloadView = downloadView;
        this.flexboxLayout = flexboxLayout;
        this.gameRoot = gameRoot;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the call returns the inflated root rather than the parent, and the
        // parent only supplies layout params. The addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_game_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameRecommendBinding bind(@NonNull View rootView) {
        // Look up each child view; the first one missing is reported by its resource name.
        int id;
        // id is assigned before each call so that it names the failing view after break. For
        // example, if only ivIcon is absent, downloadView, flexboxLayout and ivBg pass, the
        // message names R.id.ivIcon's resource, and tvName is never tried.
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

            // gameRoot needs no id or null check because it is the root itself. This cast throws
            // ClassCastException if the root is not a BLConstraintLayout.
            BLConstraintLayout gameRoot = (BLConstraintLayout) rootView;

            id = R.id.ivBg;
            FrameLayout ivBg = (FrameLayout) f_2.u(id, rootView);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) f_2.u(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after all five results are non-null.
            return new ItemGameRecommendBinding((BLConstraintLayout) rootView, downloadView,
                    flexboxLayout, gameRoot, ivBg, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
