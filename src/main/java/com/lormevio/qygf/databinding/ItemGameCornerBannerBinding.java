/*
 * Binds the views of the item_game_corner_banner layout to typed, final fields so callers reach
 * them without further work. Either inflate overload produces the view tree and passes its root to
 * bind. For each of seven child ids in a fixed order, bind casts the result of f_2.u to the
 * field's declared type, then hands all of them with the root to the private constructor. A null
 * result for any id stops binding and throws a NullPointerException naming that id's resource, so
 * a binding object exists only when every field is filled.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameCornerBannerBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the given root to
     * BLConstraintLayout, which throws ClassCastException for any other view class.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final RoundedImageView bannerImage;

    @NonNull
    public final ConstraintLayout clBottomContent;

    @NonNull
    public final DownloadProgressView downloadView;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final BLView vBottomBg;

    /**
     * Only bind calls this, and only after all seven results were non-null, which is what backs
     * the NonNull annotations on the public fields.
     */
    private ItemGameCornerBannerBinding(@NonNull BLConstraintLayout rootView,
            @NonNull RoundedImageView bannerImage, @NonNull ConstraintLayout clBottomContent,
            @NonNull DownloadProgressView downloadView, @NonNull FlexboxLayout flexboxLayout,
            @NonNull RoundedImageView ivIcon, @NonNull TextView tvName, @NonNull BLView vBottomBg) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.clBottomContent = clBottomContent;
        this.downloadView = downloadView;
        this.flexboxLayout = flexboxLayout;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vBottomBg = vBottomBg;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCornerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCornerBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false so that the call returns the inflated root rather than the
        // parent, and the view is added by hand below.
        View root = inflater.inflate(R.layout.item_game_corner_banner, parent, false);
        // A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException, so true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCornerBannerBinding bind(@NonNull View rootView) {
        // Look up each child view; the first one missing is reported by its resource name.
        int id;
        // Each id is stored in id before its call, so when break leaves this block, id still holds
        // the one whose result was null. For example, if bannerImage and clBottomContent resolve
        // but downloadView does not, the message names R.id.downloadView's resource and the last
        // four ids are never tried.
        missingId: {
            id = R.id.bannerImage;
            RoundedImageView bannerImage = (RoundedImageView) f_2.u(id, rootView);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.clBottomContent;
            ConstraintLayout clBottomContent = (ConstraintLayout) f_2.u(id, rootView);
            if (clBottomContent == null) {
                break missingId;
            }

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

            id = R.id.vBottomBg;
            BLView vBottomBg = (BLView) f_2.u(id, rootView);
            if (vBottomBg == null) {
                break missingId;
            }

            // Reached only when all seven results were non-null; the cast throws
            // ClassCastException if the layout's root is not a BLConstraintLayout.
            return new ItemGameCornerBannerBinding((BLConstraintLayout) rootView, bannerImage,
                    clBottomContent, downloadView, flexboxLayout, ivIcon, tvName, vBottomBg);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // a readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
