/*
 * Binds the item_game_web_banner_portrail layout, whose BLConstraintLayout root also serves as
 * flRoot. It holds four required children: a banner image, name and description text, and a bottom
 * background view. inflate creates the tree and passes it to bind, which casts the root and then
 * checks each child by id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebBannerPortrailBinding implements ViewBinding {

  private final BLConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  public final BLConstraintLayout flRoot;

  public final RoundedImageView ivBanner;

  public final TextView tvDesc;

  public final TextView tvName;

  public final BLView vBottomBg;

  private ItemGameWebBannerPortrailBinding(BLConstraintLayout rootView, BLConstraintLayout flRoot,
      RoundedImageView ivBanner, TextView tvDesc, TextView tvName, BLView vBottomBg) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBanner = ivBanner;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vBottomBg = vBottomBg;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameWebBannerPortrailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameWebBannerPortrailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_game_web_banner_portrail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameWebBannerPortrailBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a BLConstraintLayout fails here with
      // ClassCastException rather than reaching the missing-view path.
      BLConstraintLayout flRoot = (BLConstraintLayout) rootView;

      id = R.id.ivBanner;
      RoundedImageView ivBanner = ViewFinder.findView(id, rootView);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewFinder.findView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // vBottomBg is the last check, so it is reported only when the banner, description and name
      // views were all found.
      id = R.id.vBottomBg;
      BLView vBottomBg = ViewFinder.findView(id, rootView);
      if (vBottomBg == null) {
        break missingId;
      }

      // The binding is built only after all four children are found; both the root and flRoot
      // arguments refer to the same view.
      return new ItemGameWebBannerPortrailBinding((BLConstraintLayout) rootView, flRoot, ivBanner,
          tvDesc, tvName, vBottomBg);
    }
    // id holds the first id whose lookup returned null, and getResourceName renders it as a
    // readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
