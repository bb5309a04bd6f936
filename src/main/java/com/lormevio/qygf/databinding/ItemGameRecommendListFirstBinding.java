/*
 * Binds the item_game_recommend_list_first layout to typed view references. inflate builds the
 * view tree and passes its root to bind, which looks up eight required children by id and only
 * builds a binding once all of them are found. The private constructor stores each reference once,
 * so instances come only from bind or inflate. Callers fill in the item through the public fields
 * and place the whole item through getRoot.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameRecommendListFirstBinding implements ViewBinding {

  /**
   * Root of the bound layout, exposed only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final DownloadProgressView downloadView;

  public final FlexboxLayout flexboxLayout;

  public final BLConstraintLayout gameRoot;

  public final RoundedImageView ivCover;

  public final RoundedImageView ivIcon;

  public final TextView tvDesc;

  public final BLTextView tvGamePlay;

  public final TextView tvName;

  private ItemGameRecommendListFirstBinding(ConstraintLayout rootView, DownloadProgressView downloadView,
      FlexboxLayout flexboxLayout, BLConstraintLayout gameRoot, RoundedImageView ivCover,
      RoundedImageView ivIcon, TextView tvDesc, BLTextView tvGamePlay, TextView tvName) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.flexboxLayout = flexboxLayout;
    this.gameRoot = gameRoot;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvGamePlay = tvGamePlay;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameRecommendListFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it can supply layout params
   * while attaching is done here by addView. If attachToParent is true, parent must be non-null.
   */
  public static ItemGameRecommendListFirstBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_recommend_list_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each required child is looked up in turn, and a null
   * result from any lookup jumps past the constructor call.
   */
  public static ItemGameRecommendListFirstBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the id of the first view
      // found missing. The order of these checks decides which view is reported when several are
      // absent.
      id = R.id.downloadView;
      DownloadProgressView downloadView = ViewFinder.findView(id, rootView);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewFinder.findView(id, rootView);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.gameRoot;
      BLConstraintLayout gameRoot = ViewFinder.findView(id, rootView);
      if (gameRoot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewFinder.findView(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewFinder.findView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewFinder.findView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGamePlay;
      BLTextView tvGamePlay = ViewFinder.findView(id, rootView);
      if (tvGamePlay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The cast happens only after all eight children are found. A root that is not a
      // ConstraintLayout raises ClassCastException here, not the missing-view error.
      return new ItemGameRecommendListFirstBinding((ConstraintLayout) rootView, downloadView,
          flexboxLayout, gameRoot, ivCover, ivIcon, tvDesc, tvGamePlay, tvName);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // so a missing tvName yields a message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
