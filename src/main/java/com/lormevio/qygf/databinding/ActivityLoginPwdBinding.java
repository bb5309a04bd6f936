/*
 * Binds the activity_login_pwd layout, a LinearLayout root with sixteen children: a checkbox,
 * phone and password inputs, back and clear icons, several text views, four divider views and a
 * spacer. Callers inflate through either inflate overload, or pass an already inflated root to
 * bind. bind resolves every child in field order before building the binding. The result is either
 * an instance with all sixteen fields non-null or a NullPointerException naming the first id that
 * could not be resolved. Fields are public and final, so the binding is fixed to the one view tree
 * it was built from.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 密码登录
 */
public final class ActivityLoginPwdBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cpAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPwdPrefix;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDividerPhone;

  @NonNull
  public final View vDividerPwd;

  @NonNull
  public final View vSpace;

  private ActivityLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cpAgree,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin,
      @NonNull TextView tvOneKey, @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPwdPrefix, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDividerPhone, @NonNull View vDividerPwd, @NonNull View vSpace) {
    this.rootView = rootView;
    this.cpAgree = cpAgree;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvOneKey = tvOneKey;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.tvPwdPrefix = tvPwdPrefix;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDividerPhone = vDividerPhone;
    this.vDividerPwd = vDividerPwd;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout parameters and stays
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflater call so that it returns the layout root itself;
   * attaching is done afterwards by addView only when attachToParent is true, and bind then
   * receives that same root.
   */
  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run strictly in field order and the first null result ends the search, so only the
   * earliest missing id is reported even when later ones are also absent.
   */
  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cpAgree;
      // Each cast requires the view under that id to have the declared class; a view of another
      // class under the same id throws ClassCastException before the null check is reached.
      CheckBox cpAgree = (CheckBox) f_2.u(id, rootView);
      if (cpAgree == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) f_2.u(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = (EditText) f_2.u(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) f_2.u(id, rootView);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = (TextView) f_2.u(id, rootView);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) f_2.u(id, rootView);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOneKey;
      TextView tvOneKey = (TextView) f_2.u(id, rootView);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = (TextView) f_2.u(id, rootView);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) f_2.u(id, rootView);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPwdPrefix;
      TextView tvPwdPrefix = (TextView) f_2.u(id, rootView);
      if (tvPwdPrefix == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      // Divider and spacer entries are typed as plain View, so no cast is applied and any view
      // class under these ids is accepted.
      View vDivider1 = f_2.u(id, rootView);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = f_2.u(id, rootView);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDividerPhone;
      View vDividerPhone = f_2.u(id, rootView);
      if (vDividerPhone == null) {
        break missingId;
      }

      id = R.id.vDividerPwd;
      View vDividerPwd = f_2.u(id, rootView);
      if (vDividerPwd == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = f_2.u(id, rootView);
      if (vSpace == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed, matching the type that
      // getRoot returns.
      return new ActivityLoginPwdBinding((LinearLayout) rootView, cpAgree, etPhone, etPwd, ivBack,
          ivClear, tvForgetPwd, tvLogin, tvOneKey, tvPhonePrefix, tvPrivacy, tvPwdPrefix, vDivider1,
          vDivider2, vDividerPhone, vDividerPwd, vSpace);
    }
    // Reached only through a break, so id still holds the lookup that failed. If, for example,
    // ivClear is the first one missing, getResourceName returns its full name in
    // package:type/entry form, ending in id/ivClear, and that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
