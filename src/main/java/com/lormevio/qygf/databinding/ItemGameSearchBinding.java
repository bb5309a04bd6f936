/*
 * Binds the item_game_search layout, whose ConstraintLayout root holds seven required children,
 * among them a nested ranking container, icons and two text views. inflate creates the tree from
 * the layout and hands its root to bind. bind checks each child in a fixed order and returns a
 * binding only when every one is present; otherwise it throws, naming the first missing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameSearchBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id; unlike rootView it is looked up as a child
   * rather than taken from the root.
   */
  public final ConstraintLayout clRanking;

  public final FlexboxLayout flexboxLayout;

  public final ImageView ivHot;

  public final RoundedImageView ivIcon;

  public final ImageView ivRanking;

  public final TextView tvName;

  public final TextView tvRanking;

  private ItemGameSearchBinding(ConstraintLayout rootView, ConstraintLayout clRanking,
      FlexboxLayout flexboxLayout, ImageView ivHot, RoundedImageView ivIcon, ImageView ivRanking,
      TextView tvName, TextView tvRanking) {
    this.rootView = rootView;
    this.clRanking = clRanking;
    this.flexboxLayout = flexboxLayout;
    this.ivHot = ivHot;
    this.ivIcon = ivIcon;
    this.ivRanking = ivRanking;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned rather than the parent; with
    // attachToParent true a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.item_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameSearchBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run clRanking through tvRanking in this order, and id is overwritten before each
      // one. If both ivHot and tvName were missing, the error would name ivHot.
      id = R.id.clRanking;
      ConstraintLayout clRanking = ViewFinder.findView(id, rootView);
      if (clRanking == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewFinder.findView(id, rootView);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewFinder.findView(id, rootView);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewFinder.findView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = ViewFinder.findView(id, rootView);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewFinder.findView(id, rootView);
      if (tvRanking == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ItemGameSearchBinding((ConstraintLayout) rootView, clRanking, flexboxLayout, ivHot,
          ivIcon, ivRanking, tvName, tvRanking);
    }
    // Only a break reaches this point, and id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
