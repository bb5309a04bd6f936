/*
 * Binds the item_game_welfare layout, a BLConstraintLayout root with eight required children found
 * by id. Each inflate overload inflates the layout, optionally adds it to a parent and passes it
 * to bind. bind checks the ids in a fixed order and returns a holder only when every view is
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * root is exposed twice, through getRoot and through gameRoot.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWelfareBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout gameRoot;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivWelfareDesc;

  @NonNull
  public final BLTextView tvCopy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvReceiveTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemGameWelfareBinding(@NonNull final BLConstraintLayout rootView,
      @NonNull final BLConstraintLayout gameRoot, @NonNull final RoundedImageView ivIcon,
      @NonNull final ImageView ivWelfareDesc, @NonNull final BLTextView tvCopy,
      @NonNull final TextView tvDesc, @NonNull final TextView tvName,
      @NonNull final BLTextView tvReceiveTime, @NonNull final TextView tvTitle,
      @NonNull final View vDivider) {
    this.rootView = rootView;
    this.gameRoot = gameRoot;
    this.ivIcon = ivIcon;
    this.ivWelfareDesc = ivWelfareDesc;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvReceiveTime = tvReceiveTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameWelfareBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root comes back detached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameWelfareBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is done by hand after inflating with false, so a true flag with a null parent
    // fails at addView.
    final View root = inflater.inflate(R.layout.item_game_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameWelfareBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a BLConstraintLayout throws
      // ClassCastException ahead of any missing-id error.
      final BLConstraintLayout gameRoot = (BLConstraintLayout) rootView;
      id = R.id.ivIcon;
      // Lookups run in the order ivIcon, ivWelfareDesc, tvCopy, tvDesc, tvName, tvReceiveTime,
      // tvTitle, vDivider. Only the first missing one is reported: if tvDesc and vDivider are both
      // absent, the message names tvDesc and the later lookups never run.
      final RoundedImageView ivIcon = ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivWelfareDesc;
      final ImageView ivWelfareDesc = ViewFinder.find(id, rootView);
      if (ivWelfareDesc == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      final BLTextView tvCopy = ViewFinder.find(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      final TextView tvDesc = ViewFinder.find(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      final TextView tvName = ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceiveTime;
      final BLTextView tvReceiveTime = ViewFinder.find(id, rootView);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = ViewFinder.find(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      final View vDivider = ViewFinder.find(id, rootView);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the holder is
      // set.
      return new ItemGameWelfareBinding((BLConstraintLayout) rootView, gameRoot, ivIcon,
          ivWelfareDesc, tvCopy, tvDesc, tvName, tvReceiveTime, tvTitle, vDivider);
    }
    // The full resource name goes into the message, for example "com.lormevio.qygf:id/tvCopy". The
    // label bodies leave id set to the last id tried.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
