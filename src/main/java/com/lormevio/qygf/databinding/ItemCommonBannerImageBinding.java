/*
 * Wraps the item_common_banner_image layout, a RelativeLayout root with one required ImageView,
 * bannerImage. The inflate overloads inflate the layout and call bind, which throws
 * NullPointerException naming bannerImage when that result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCommonBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private ItemCommonBannerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with parent null and attachToParent false yields a root that belongs to no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBannerImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = (ImageView) f_2.u(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only once bannerImage is non-null; the RelativeLayout cast fails with
      // ClassCastException for another root type.
      return new ItemCommonBannerImageBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
