/*
 * Binds sixteen child views plus the root of the activity_phone_authorize_pwd layout to public
 * final fields. inflate inflates the layout and hands the root to bind. bind checks each id in
 * field order and stops at the first null result with a NullPointerException naming it. Only when
 * all sixteen pass does it call the private constructor, so a returned instance never has a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneAuthorizePwdBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot can return the concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clTipRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * etCode, etPwd and etPwd2 share one type and differ only by id. Which widget lands in which
   * field depends on the ids used in bind and on the argument order.
   */
  @NonNull
  public final BLEditText etCode;

  @NonNull
  public final BLEditText etPwd;

  @NonNull
  public final BLEditText etPwd2;

  @NonNull
  public final FrameLayout flBottomContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPwdStatus;

  @NonNull
  public final ImageView ivPwdStatus2;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Several parameters share a type: three BLEditText, two FrameLayout, three ImageView and four
   * TextView. Swapping two of them here or in the call in bind still compiles but stores the wrong
   * view in a field. The argument order must match this signature.
   */
  private ActivityPhoneAuthorizePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clTipRoot, @NonNull ConstraintLayout clTitle,
      @NonNull BLEditText etCode, @NonNull BLEditText etPwd, @NonNull BLEditText etPwd2,
      @NonNull FrameLayout flBottomContent, @NonNull FrameLayout flContent,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPwdStatus, @NonNull ImageView ivPwdStatus2,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvGetCode, @NonNull TextView tvSendTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.clTipRoot = clTipRoot;
    this.clTitle = clTitle;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.flBottomContent = flBottomContent;
    this.flContent = flContent;
    this.ivArrow = ivArrow;
    this.ivPwdStatus = ivPwdStatus;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.tvSendTip = tvSendTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthorizePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthorizePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attachment is done below by hand, so
    // root stays the inflated view. attachToParent set to true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_authorize_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthorizePwdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // A break from any check leaves the block with id set to the failing id. For example, if etPwd
    // is null, clTipRoot, clTitle and etCode have passed, id equals R.id.etPwd, and the ids from
    // etPwd2 on are never checked.
    missingId: {
      id = R.id.clTipRoot;
      BLConstraintLayout clTipRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (clTipRoot == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) f_2.u(id, rootView);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.etCode;
      BLEditText etCode = (BLEditText) f_2.u(id, rootView);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPwd;
      BLEditText etPwd = (BLEditText) f_2.u(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      BLEditText etPwd2 = (BLEditText) f_2.u(id, rootView);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.flBottomContent;
      FrameLayout flBottomContent = (FrameLayout) f_2.u(id, rootView);
      if (flBottomContent == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) f_2.u(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) f_2.u(id, rootView);
      if (ivArrow == null) {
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
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = (TextView) f_2.u(id, rootView);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvSendTip;
      TextView tvSendTip = (TextView) f_2.u(id, rootView);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = (TextView) f_2.u(id, rootView);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = (TextView) f_2.u(id, rootView);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = (TextView) f_2.u(id, rootView);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPhoneAuthorizePwdBinding((ConstraintLayout) rootView, clTipRoot, clTitle,
          etCode, etPwd, etPwd2, flBottomContent, flContent, ivArrow, ivPwdStatus, ivPwdStatus2,
          tvConfirm, tvGetCode, tvSendTip, tvTip1, tvTip2, tvTipTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
