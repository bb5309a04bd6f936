/*
 * Binds R.layout.activity_basic_setting: inflate builds the layout and gives its root to bind,
 * which requires flSettingContent, ivBack and tvTitle in that order and casts the root to
 * ConstraintLayout. A missing id ends in a NullPointerException naming that id; otherwise all
 * three fields are non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBasicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or the cast in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout flSettingContent;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final TextView tvTitle;
  
  private ActivityBasicSettingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout flSettingContent, @NonNull final ImageView ivBack,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.flSettingContent = flSettingContent;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root; with
    // attachToParent true, parent must be non-null for the addView below.
    final View root = inflater.inflate(R.layout.activity_basic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicSettingBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.flSettingContent;
      LinearLayout flSettingContent = (LinearLayout) f_2.u(id, rootView);
      if (flSettingContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBasicSettingBinding((ConstraintLayout) rootView, flSettingContent, ivBack,
          tvTitle);
    }
    // If both ivBack and tvTitle are missing, only ivBack is named, since the block breaks at the
    // first null lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
