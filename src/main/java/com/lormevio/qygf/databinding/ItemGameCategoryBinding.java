/*
 * Binds the item_game_category layout: a SwipeItemLayout root with a BLConstraintLayout gameRoot,
 * a download view, a flexbox, an icon, two text views, and a FrameLayout and ImageView for
 * deletion. The inflate overloads hand the new tree to bind. bind looks up eight children through
 * f_2.u in field order and builds the binding only after all are non-null; otherwise it throws
 * with the first null child's resource name. swipeLayout and getRoot both return the root.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SwipeItemLayout;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameCategoryBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final DownloadProgressView downloadView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Unlike the same-named field in ItemGameBinding, gameRoot here is a child found by its own id,
   * not the root. It is therefore null-checked like the others.
   */
  @NonNull
  public final BLConstraintLayout gameRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final SwipeItemLayout swipeLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemGameCategoryBinding(@NonNull SwipeItemLayout rootView,
      @NonNull DownloadProgressView downloadView, @NonNull FrameLayout flDelete,
      @NonNull FlexboxLayout flexboxLayout, @NonNull BLConstraintLayout gameRoot,
      @NonNull ImageView ivDelete, @NonNull RoundedImageView ivIcon,
      @NonNull SwipeItemLayout swipeLayout, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.flDelete = flDelete;
    this.flexboxLayout = flexboxLayout;
    this.gameRoot = gameRoot;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.swipeLayout = swipeLayout;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. addView below attaches
    // the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // id is reassigned just before each lookup, so a break reports exactly the child that failed.
    // A layout lacking both flDelete and tvName reports flDelete, the earlier one.
    missingId: {
      id = R.id.downloadView;
      DownloadProgressView downloadView = (DownloadProgressView) f_2.u(R.id.downloadView, rootView);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = (FrameLayout) f_2.u(R.id.flDelete, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = (FlexboxLayout) f_2.u(R.id.flexboxLayout, rootView);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.gameRoot;
      BLConstraintLayout gameRoot = (BLConstraintLayout) f_2.u(R.id.gameRoot, rootView);
      if (gameRoot == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) f_2.u(R.id.ivDelete, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(R.id.ivIcon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step leaves id unchanged and has no null
      // check. A root of another type throws ClassCastException here.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) f_2.u(R.id.tvDesc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGameCategoryBinding((SwipeItemLayout) rootView, downloadView, flDelete,
          flexboxLayout, gameRoot, ivDelete, ivIcon, swipeLayout, tvDesc, tvName);
    }
    // This line runs only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
