/*
 * Binds the item_game layout, a BLConstraintLayout root that holds a ranking block, a
 * DownloadProgressView, a FlexboxLayout, an icon and several text views. inflate creates the tree
 * and bind walks nine children through f_2.u. bind breaks out to the error path on the first null,
 * so either every field is filled or a NullPointerException names the missing resource. The root
 * is stored both as rootView and as gameRoot. The public fields are final, so they stay fixed once
 * bind returns.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRanking;

  @NonNull
  public final DownloadProgressView downloadView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * gameRoot holds the same object as rootView, because bind casts the root instead of looking it
   * up.
   */
  @NonNull
  public final BLConstraintLayout gameRoot;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvGamePlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRanking;

  private ItemGameBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clRanking, @NonNull DownloadProgressView downloadView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull BLConstraintLayout gameRoot,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView ivRanking, @NonNull TextView tvDesc,
      @NonNull BLTextView tvGamePlay, @NonNull TextView tvName, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.clRanking = clRanking;
    this.downloadView = downloadView;
    this.flexboxLayout = flexboxLayout;
    this.gameRoot = gameRoot;
    this.ivIcon = ivIcon;
    this.ivRanking = ivRanking;
    this.tvDesc = tvDesc;
    this.tvGamePlay = tvGamePlay;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is left to addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id on the child that failed. For
    // example, a layout without tvDesc and tvName reports tvDesc, because it is checked earlier.
    missingId: {
      id = R.id.clRanking;
      ConstraintLayout clRanking = (ConstraintLayout) f_2.u(R.id.clRanking, rootView);
      if (clRanking == null) {
        break missingId;
      }

      id = R.id.downloadView;
      DownloadProgressView downloadView = (DownloadProgressView) f_2.u(R.id.downloadView, rootView);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = (FlexboxLayout) f_2.u(R.id.flexboxLayout, rootView);
      if (flexboxLayout == null) {
        break missingId;
      }

      // Unlike its neighbours, this view is the root cast to BLConstraintLayout, so it has no id
      // assignment or null check. The cast throws ClassCastException if the inflated root is a
      // different type.
      BLConstraintLayout gameRoot = (BLConstraintLayout) rootView;

      id = R.id.ivIcon;
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(R.id.ivIcon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = (ImageView) f_2.u(R.id.ivRanking, rootView);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) f_2.u(R.id.tvDesc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGamePlay;
      BLTextView tvGamePlay = (BLTextView) f_2.u(R.id.tvGamePlay, rootView);
      if (tvGamePlay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = (TextView) f_2.u(R.id.tvRanking, rootView);
      if (tvRanking == null) {
        break missingId;
      }

      return new ItemGameBinding((BLConstraintLayout) rootView, clRanking, downloadView,
          flexboxLayout, gameRoot, ivIcon, ivRanking, tvDesc, tvGamePlay, tvName, tvRanking);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as declared in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
