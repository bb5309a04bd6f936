/*
 * Binds the activity_phone_net_check layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to eleven typed, final view fields. The inflate overloads produce the view
 * tree and delegate to bind. bind passes each id to f_2.u and returns the holder only when none of
 * the results is null. Callers then read the fields directly, and getRoot hands back the
 * LinearLayout.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneNetCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clPhoneSelect;

  public final ImageView ivCheckStatus;

  public final ImageView ivDoneIcon;

  public final ImageView ivIcon;

  public final LinearLayout llEmpty;

  public final ScrollView scrollView;

  public final TextView tvCheckContent;

  public final TextView tvCheckTitle;

  public final TextView tvName;

  public final TextView tvPhoneSelect;

  public final TextView tvStart;

  private ActivityPhoneNetCheckBinding(LinearLayout rootView, ConstraintLayout clPhoneSelect,
      ImageView ivCheckStatus, ImageView ivDoneIcon, ImageView ivIcon, LinearLayout llEmpty,
      ScrollView scrollView, TextView tvCheckContent, TextView tvCheckTitle, TextView tvName,
      TextView tvPhoneSelect, TextView tvStart) {
    this.rootView = rootView;
    this.clPhoneSelect = clPhoneSelect;
    this.ivCheckStatus = ivCheckStatus;
    this.ivDoneIcon = ivDoneIcon;
    this.ivIcon = ivIcon;
    this.llEmpty = llEmpty;
    this.scrollView = scrollView;
    this.tvCheckContent = tvCheckContent;
    this.tvCheckTitle = tvCheckTitle;
    this.tvName = tvName;
    this.tvPhoneSelect = tvPhoneSelect;
    this.tvStart = tvStart;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Eleven checks run in field order, from clPhoneSelect through tvStart. The first null stops the
   * rest, so a layout missing both ivIcon and tvName reports only ivIcon.
   */
  public static ActivityPhoneNetCheckBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.clPhoneSelect;
      ConstraintLayout clPhoneSelect = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneSelect == null) {
        break missingId;
      }

      id = R.id.ivCheckStatus;
      ImageView ivCheckStatus = (ImageView) f_2.u(id, rootView);
      if (ivCheckStatus == null) {
        break missingId;
      }

      id = R.id.ivDoneIcon;
      ImageView ivDoneIcon = (ImageView) f_2.u(id, rootView);
      if (ivDoneIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) f_2.u(id, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // This scrollView is the platform ScrollView, unlike the CustomScrollView in the
      // phone-manager binding. A layout with a different scroll class under this id passes the
      // null check but fails the cast.
      ScrollView scrollView = (ScrollView) f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCheckContent;
      TextView tvCheckContent = (TextView) f_2.u(id, rootView);
      if (tvCheckContent == null) {
        break missingId;
      }

      id = R.id.tvCheckTitle;
      TextView tvCheckTitle = (TextView) f_2.u(id, rootView);
      if (tvCheckTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneSelect;
      TextView tvPhoneSelect = (TextView) f_2.u(id, rootView);
      if (tvPhoneSelect == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = (TextView) f_2.u(id, rootView);
      if (tvStart == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout. A root of another type throws
      // ClassCastException even though every child was found.
      return new ActivityPhoneNetCheckBinding((LinearLayout) rootView, clPhoneSelect, ivCheckStatus,
          ivDoneIcon, ivIcon, llEmpty, scrollView, tvCheckContent, tvCheckTitle, tvName,
          tvPhoneSelect, tvStart);
    }
    // The id used here is whichever assignment ran last before the break, so the message matches
    // the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPhoneNetCheckBinding inflate(LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneNetCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_net_check, parent, false);
    // A true flag with a null parent throws NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
