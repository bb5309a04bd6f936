/*
 * Binds R.layout.activity_basic_title and its nine required child views, among them two
 * BLFrameLayout containers, the flContent frame, a titleView ConstraintLayout and llRightRoot with
 * tvRight. inflate builds the layout unattached and calls bind, which looks the ids up one by one
 * in declaration order and stops at the first null with a NullPointerException naming it. With
 * every view present it returns a binding whose fields are all non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLFrameLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBasicTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final BLFrameLayout flBgView;
  
  @NonNull
  public final FrameLayout flContent;
  
  @NonNull
  public final BLFrameLayout flTopBgView;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final ImageView ivIcon;
  
  @NonNull
  public final LinearLayout llRightRoot;
  
  @NonNull
  public final ConstraintLayout titleView;
  
  @NonNull
  public final TextView tvRight;
  
  @NonNull
  public final TextView tvTitle;
  
  private ActivityBasicTitleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final BLFrameLayout flBgView, @NonNull final FrameLayout flContent,
      @NonNull final BLFrameLayout flTopBgView, @NonNull final ImageView ivBack,
      @NonNull final ImageView ivIcon, @NonNull final LinearLayout llRightRoot,
      @NonNull final ConstraintLayout titleView, @NonNull final TextView tvRight,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.flBgView = flBgView;
    this.flContent = flContent;
    this.flTopBgView = flTopBgView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llRightRoot = llRightRoot;
    this.titleView = titleView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityBasicTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false and then calling addView keeps the layout's own root as the value given to
    // bind; a true flag with no parent fails at addView.
    final View root = inflater.inflate(R.layout.activity_basic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicTitleBinding bind(@NonNull final View rootView) {
    int id;
    // Every lookup assigns id before its check, so when the block breaks, id is exactly the view
    // that came back null; with ivIcon and tvRight both absent, the check on ivIcon breaks first
    // and tvRight is never looked up.
    missingId: {
      id = R.id.flBgView;
      BLFrameLayout flBgView = (BLFrameLayout) f_2.u(id, rootView);
      if (flBgView == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) f_2.u(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flTopBgView;
      // flBgView and flTopBgView are both BLFrameLayout; a plain FrameLayout under either id would
      // make this cast throw ClassCastException.
      BLFrameLayout flTopBgView = (BLFrameLayout) f_2.u(id, rootView);
      if (flTopBgView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llRightRoot;
      LinearLayout llRightRoot = (LinearLayout) f_2.u(id, rootView);
      if (llRightRoot == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = (ConstraintLayout) f_2.u(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) f_2.u(id, rootView);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order; flBgView and flTopBgView share a type, as do
      // ivBack and ivIcon, and tvRight and tvTitle, so swapping any such pair would still compile.
      return new ActivityBasicTitleBinding((ConstraintLayout) rootView, flBgView, flContent,
          flTopBgView, ivBack, ivIcon, llRightRoot, titleView, tvRight, tvTitle);
    }
    // The message carries the full resource name, e.g. com.lormevio.qygf:id/tvRight when tvRight is
    // missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
