/*
 * Wraps the item_banner_image layout, whose RelativeLayout root has a single required child,
 * bannerImage. inflate builds the tree and passes its root to bind, which demands that child and
 * then creates the holder; getRoot hands back the RelativeLayout.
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

public final class ItemBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private ItemBannerImageBinding(@NonNull RelativeLayout rootView,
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
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null result for bannerImage leaves this block for the throw below. Otherwise the root is
    // cast to RelativeLayout, which fails with ClassCastException for any other root type.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = (ImageView) f_2.u(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      return new ItemBannerImageBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
