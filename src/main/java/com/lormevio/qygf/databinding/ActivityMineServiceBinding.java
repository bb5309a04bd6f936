/*
 * Binds the activity_mine_service layout, rooted at a StateLayout, to five ImageViews, one
 * TextView and the root itself under the name state. inflate hands the new tree to bind, which
 * checks the children in a fixed order, and only a complete set reaches the private constructor. A
 * missing child produces a NullPointerException naming its id; otherwise the fields stay fixed for
 * the life of the instance.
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

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMineServiceBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ImageView ivChatGroupCodeRoot;

  @NonNull
  public final ImageView ivChatGroupQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeRoot;

  @NonNull
  public final ImageView ivServiceLink;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child id.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvServiceTip;

  private ActivityMineServiceBinding(@NonNull StateLayout rootView,
      @NonNull ImageView ivChatGroupCodeRoot, @NonNull ImageView ivChatGroupQrCode,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivQrCodeRoot,
      @NonNull ImageView ivServiceLink, @NonNull StateLayout state,
      @NonNull TextView tvServiceTip) {
    this.rootView = rootView;
    this.ivChatGroupCodeRoot = ivChatGroupCodeRoot;
    this.ivChatGroupQrCode = ivChatGroupQrCode;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeRoot = ivQrCodeRoot;
    this.ivServiceLink = ivServiceLink;
    this.state = state;
    this.tvServiceTip = tvServiceTip;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's own root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_mine_service, parent, false);
    // Attaching with a null parent fails at addView, so a parent is required whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivChatGroupCodeRoot;
      // The five ImageViews share one type, so only their ids keep them apart; a swap of two ids
      // in the layout would pass every check.
      ImageView ivChatGroupCodeRoot = (ImageView) f_2.u(id, rootView);
      if (ivChatGroupCodeRoot == null) {
        break missingId;
      }

      id = R.id.ivChatGroupQrCode;
      ImageView ivChatGroupQrCode = (ImageView) f_2.u(id, rootView);
      if (ivChatGroupQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = (ImageView) f_2.u(id, rootView);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCodeRoot;
      ImageView ivQrCodeRoot = (ImageView) f_2.u(id, rootView);
      if (ivQrCodeRoot == null) {
        break missingId;
      }

      id = R.id.ivServiceLink;
      ImageView ivServiceLink = (ImageView) f_2.u(id, rootView);
      if (ivServiceLink == null) {
        break missingId;
      }

      // Sitting between the child checks, this cast throws ClassCastException for a
      // non-StateLayout root only after the five ImageViews are found and before tvServiceTip is
      // checked.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tvServiceTip;
      TextView tvServiceTip = (TextView) f_2.u(id, rootView);
      if (tvServiceTip == null) {
        break missingId;
      }

      // The second cast of the root cannot fail, because the same cast already passed above.
      return new ActivityMineServiceBinding((StateLayout) rootView, ivChatGroupCodeRoot,
          ivChatGroupQrCode, ivQrCode, ivQrCodeRoot, ivServiceLink, state, tvServiceTip);
    }
    // If every ImageView exists but tvServiceTip does not, id is R.id.tvServiceTip, the last value
    // assigned, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
