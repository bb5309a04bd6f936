/*
 * Binds the item_common_corner_banner_image layout, a RelativeLayout root whose single required
 * child is a RoundedImageView, bannerImage. inflate builds the tree and defers to bind, which
 * checks that child and then constructs the holder.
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

import androidx.viewbinding.ViewBinding;

public final class ItemCommonCornerBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundedImageView rather than ImageView, so the cast in bind requires the bannerImage
   * result to be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView bannerImage;

  private ItemCommonCornerBannerImageBinding(@NonNull RelativeLayout rootView,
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
  public static ItemCommonCornerBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCornerBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_corner_banner_image, parent, false);
    // When attachToParent is true, parent must be non-null; the add happens here rather than
    // inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCornerBannerImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bannerImage;
      // A null result jumps to the throw below with id set to R.id.bannerImage, the only id this
      // binding checks.
      RoundedImageView bannerImage = (RoundedImageView) f_2.u(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      return new ItemCommonCornerBannerImageBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
