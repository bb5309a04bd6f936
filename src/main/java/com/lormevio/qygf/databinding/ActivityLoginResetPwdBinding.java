/*
 * Binds the activity_login_reset_pwd layout, a LinearLayout root holding two password inputs, a
 * back icon, two status icons, a confirm button of class BLTextView, three tip text views and two
 * dividers. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * ten children in a fixed order and passes them, with the cast root, to the private constructor. A
 * missing id stops the sequence and raises a NullPointerException naming that id, so no binding is
 * returned with a null field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 设置密码
 */
public final class ActivityLoginResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPwdStatus;

  @NonNull
  public final ImageView ivPwdStatus2;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvPwdTip2;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  private ActivityLoginResetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etPwd2, @NonNull ImageView ivBack, @NonNull ImageView ivPwdStatus,
      @NonNull ImageView ivPwdStatus2, @NonNull BLTextView tvConfirm, @NonNull TextView tvPhoneTip,
      @NonNull TextView tvPwdTip, @NonNull TextView tvPwdTip2, @NonNull View vDivider,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.ivBack = ivBack;
    this.ivPwdStatus = ivPwdStatus;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.tvConfirm = tvConfirm;
    this.tvPhoneTip = tvPhoneTip;
    this.tvPwdTip = tvPwdTip;
    this.tvPwdTip2 = tvPwdTip2;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the layout root rather than the parent;
   * a non-null parent still shapes the root's layout parameters. Only when attachToParent is true
   * is the root added to the parent.
   */
  @NonNull
  public static ActivityLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten children are resolved, etPwd first and vDivider2 last; id always holds the most recent
   * lookup, which is what the failure message reports.
   */
  @NonNull
  public static ActivityLoginResetPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = (EditText) f_2.u(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      EditText etPwd2 = (EditText) f_2.u(id, rootView);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus;
      ImageView ivPwdStatus = (ImageView) f_2.u(id, rootView);
      if (ivPwdStatus == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus2;
      ImageView ivPwdStatus2 = (ImageView) f_2.u(id, rootView);
      if (ivPwdStatus2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // tvConfirm must be a BLTextView, not just any TextView; a plain TextView under this id
      // throws ClassCastException here.
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip;
      TextView tvPhoneTip = (TextView) f_2.u(id, rootView);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip;
      TextView tvPwdTip = (TextView) f_2.u(id, rootView);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip2;
      TextView tvPwdTip2 = (TextView) f_2.u(id, rootView);
      if (tvPwdTip2 == null) {
        break missingId;
      }

      // Divider views are kept as plain View with no cast, so any view class under these ids
      // passes.
      id = R.id.vDivider;
      View vDivider = f_2.u(id, rootView);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = f_2.u(id, rootView);
      if (vDivider2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityLoginResetPwdBinding((LinearLayout) rootView, etPwd, etPwd2, ivBack,
          ivPwdStatus, ivPwdStatus2, tvConfirm, tvPhoneTip, tvPwdTip, tvPwdTip2, vDivider,
          vDivider2);
    }
    // Reached only through a break. If etPwd2 is the first missing view, id is R.id.etPwd2 and the
    // message ends with its full resource name, which has the package:type/entry form ending in
    // id/etPwd2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
