/*
 * Binds the item_game_web_banner_landscape layout, whose BLConstraintLayout root also serves as
 * flRoot. It holds five required children: a banner image, name and description text, a play
 * button and a bottom background view. inflate builds the tree and calls bind. bind casts the
 * root, looks up each child in a fixed order, and returns a binding only when all are found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebBannerLandscapeBinding implements ViewBinding {

  private final BLConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  public final BLConstraintLayout flRoot;

  public final RoundedImageView ivBanner;

  public final TextView tvDesc;

  public final TextView tvName;

  public final BLTextView tvPlay;

  public final BLView vBottomBg;

  private ItemGameWebBannerLandscapeBinding(BLConstraintLayout rootView, BLConstraintLayout flRoot,
      RoundedImageView ivBanner, TextView tvDesc, TextView tvName, BLTextView tvPlay,
      BLView vBottomBg) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBanner = ivBanner;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.vBottomBg = vBottomBg;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameWebBannerLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameWebBannerLandscapeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent only supplying layout params; addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_web_banner_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameWebBannerLandscapeBinding bind(View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of the wrong type throws ClassCastException before
      // any child lookup.
      BLConstraintLayout flRoot = (BLConstraintLayout) rootView;

      // id is updated before every lookup so a break names the first missing view in the order
      // ivBanner, tvDesc, tvName, tvPlay, vBottomBg.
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

      // tvPlay is the one required view this layout has beyond the portrait banner binding's set.
      id = R.id.tvPlay;
      BLTextView tvPlay = ViewFinder.findView(id, rootView);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.vBottomBg;
      BLView vBottomBg = ViewFinder.findView(id, rootView);
      if (vBottomBg == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held as flRoot.
      return new ItemGameWebBannerLandscapeBinding((BLConstraintLayout) rootView, flRoot, ivBanner,
          tvDesc, tvName, tvPlay, vBottomBg);
    }
    // Reached only through a break; getResourceName converts the tracked id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
