/*
 * Binds the eight required views of the activity_setting_modify_pwd layout, under a
 * ConstraintLayout root, to public final fields: two EditText fields, two ImageView fields, a
 * BLTextView and three TextView fields. Either inflate overload builds the tree and passes it to
 * bind, which looks up each id in declaration order and stops at the first miss. A returned object
 * therefore has no null field. A tree that lacks any of the ids yields a NullPointerException
 * naming that id rather than a partial binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingModifyPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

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

  private ActivitySettingModifyPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd, @NonNull EditText etPwd2, @NonNull ImageView ivPwdStatus,
      @NonNull ImageView ivPwdStatus2, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvPhoneTip, @NonNull TextView tvPwdTip, @NonNull TextView tvPwdTip2) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.ivPwdStatus = ivPwdStatus;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.tvConfirm = tvConfirm;
    this.tvPhoneTip = tvPhoneTip;
    this.tvPwdTip = tvPwdTip;
    this.tvPwdTip2 = tvPwdTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller adds getRoot to a container or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attaching stays manual;
    // with attachToParent true and a null parent, addView throws.
    View view = inflater.inflate(R.layout.activity_setting_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingModifyPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order etPwd, etPwd2, ivPwdStatus, ivPwdStatus2, tvConfirm,
    // tvPhoneTip, tvPwdTip, tvPwdTip2. If, for example, ivPwdStatus2 and tvPwdTip are both
    // missing, the break happens at ivPwdStatus2 and only that name is reported, because the later
    // lookups never run.
    missingId: {
      id = R.id.etPwd;
      // The cast requires the found view to be an EditText; a view of another type under this id
      // throws a ClassCastException here rather than the missing-id exception.
      EditText etPwd = (EditText) ViewFinder.findView(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      EditText etPwd2 = (EditText) ViewFinder.findView(id, rootView);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus;
      ImageView ivPwdStatus = (ImageView) ViewFinder.findView(id, rootView);
      if (ivPwdStatus == null) {
        break missingId;
      }

      id = R.id.ivPwdStatus2;
      ImageView ivPwdStatus2 = (ImageView) ViewFinder.findView(id, rootView);
      if (ivPwdStatus2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip;
      TextView tvPhoneTip = (TextView) ViewFinder.findView(id, rootView);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip;
      TextView tvPwdTip = (TextView) ViewFinder.findView(id, rootView);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip2;
      TextView tvPwdTip2 = (TextView) ViewFinder.findView(id, rootView);
      if (tvPwdTip2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top view must be a ConstraintLayout.
      return new ActivitySettingModifyPwdBinding((ConstraintLayout) rootView, etPwd, etPwd2,
          ivPwdStatus, ivPwdStatus2, tvConfirm, tvPhoneTip, tvPwdTip, tvPwdTip2);
    }
    // id still holds the id whose lookup returned null, and here it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
