/*
 * Binds the item_game_detail_vertical_banner_image layout, a RelativeLayout root with one
 * RoundedImageView child, to typed fields. The inflate overloads build the view tree and pass its
 * root to bind. bind casts the result of f_2.u for R.id.bannerImage and throws a
 * NullPointerException naming that id if the result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameDetailVerticalBannerImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView bannerImage;

    private ItemGameDetailVerticalBannerImageBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailVerticalBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailVerticalBannerImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent still supplies layout params while the call returns the
        // inflated root itself. Attaching, when asked, is done by addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_vertical_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailVerticalBannerImageBinding bind(@NonNull View rootView) {
        // Look up the child view; if it is missing, report it by its resource name.
        int id;
        // With a single child, id always equals R.id.bannerImage whenever this block is left by
        // break.
        missingId: {
            id = R.id.bannerImage;
            RoundedImageView bannerImage = (RoundedImageView) f_2.u(id, rootView);
            if (bannerImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ItemGameDetailVerticalBannerImageBinding((RelativeLayout) rootView, bannerImage);
        }
        // Resolves the numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
