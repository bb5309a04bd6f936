/*
 * Maps the activity_mine_setting layout, rooted at a NestedScrollView, onto twenty-one typed child
 * fields: seven ConstraintLayouts, eleven ImageViews, two SwitchButtons and one BLTextView. Both
 * inflate overloads end in bind. bind checks the children in the same order as the constructor's
 * parameters and stops at the first missing one with a NullPointerException naming it. Only a
 * complete set reaches the private constructor, so each public field is non-null and stays the
 * same for the instance's life.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityMineSettingBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * NestedScrollView so no cast is needed.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields, constructor parameters, assignments, bind steps and the final constructor call all
   * follow one shared order; adding or removing a child means changing all five places in step.
   */
  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clAccountSwitch;

  @NonNull
  public final ConstraintLayout clCertification;

  @NonNull
  public final ConstraintLayout clDeviceManage;

  @NonNull
  public final ConstraintLayout clLogoff;

  @NonNull
  public final ConstraintLayout clModifyPwd;

  @NonNull
  public final ConstraintLayout clPhoneBind;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivAccountSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivDeviceManage;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivLogoff;

  @NonNull
  public final ImageView ivMsgPush;

  @NonNull
  public final ImageView ivPwdModify;

  @NonNull
  public final ImageView ivRecommend;

  /**
   * Both switches have the SwitchButton type, so only their ids separate them, and the cast in
   * bind cannot detect a swap.
   */
  @NonNull
  public final SwitchButton sbRecommendToggle;

  @NonNull
  public final SwitchButton sbToggle;

  @NonNull
  public final BLTextView tvLogout;

  /**
   * Twenty-two positional arguments, many of the same type, so an argument moved out of place in
   * the call from bind would still compile and quietly store the wrong view in a field.
   */
  private ActivityMineSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAboutUs, @NonNull ConstraintLayout clAccountSwitch,
      @NonNull ConstraintLayout clCertification, @NonNull ConstraintLayout clDeviceManage,
      @NonNull ConstraintLayout clLogoff, @NonNull ConstraintLayout clModifyPwd,
      @NonNull ConstraintLayout clPhoneBind, @NonNull ImageView ivAboutUs,
      @NonNull ImageView ivAccountSwitch, @NonNull ImageView ivBack, @NonNull ImageView ivBind,
      @NonNull ImageView ivCert, @NonNull ImageView ivDeviceManage, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivLogoff, @NonNull ImageView ivMsgPush, @NonNull ImageView ivPwdModify,
      @NonNull ImageView ivRecommend, @NonNull SwitchButton sbRecommendToggle,
      @NonNull SwitchButton sbToggle, @NonNull BLTextView tvLogout) {
    this.rootView = rootView;
    this.clAboutUs = clAboutUs;
    this.clAccountSwitch = clAccountSwitch;
    this.clCertification = clCertification;
    this.clDeviceManage = clDeviceManage;
    this.clLogoff = clLogoff;
    this.clModifyPwd = clModifyPwd;
    this.clPhoneBind = clPhoneBind;
    this.ivAboutUs = ivAboutUs;
    this.ivAccountSwitch = ivAccountSwitch;
    this.ivBack = ivBack;
    this.ivBind = ivBind;
    this.ivCert = ivCert;
    this.ivDeviceManage = ivDeviceManage;
    this.ivIcon2 = ivIcon2;
    this.ivLogoff = ivLogoff;
    this.ivMsgPush = ivMsgPush;
    this.ivPwdModify = ivPwdModify;
    this.ivRecommend = ivRecommend;
    this.sbRecommendToggle = sbRecommendToggle;
    this.sbToggle = sbToggle;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not generated from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns this layout's own root, which is what bind
    // must receive; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.clAboutUs;
      // The first check: if clAboutUs is absent, id is R.id.clAboutUs and nothing after it is
      // examined, even when other children are also missing.
      ConstraintLayout clAboutUs = (ConstraintLayout) f_2.u(id, rootView);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.clAccountSwitch;
      ConstraintLayout clAccountSwitch = (ConstraintLayout) f_2.u(id, rootView);
      if (clAccountSwitch == null) {
        break missingId;
      }

      id = R.id.clCertification;
      ConstraintLayout clCertification = (ConstraintLayout) f_2.u(id, rootView);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.clDeviceManage;
      ConstraintLayout clDeviceManage = (ConstraintLayout) f_2.u(id, rootView);
      if (clDeviceManage == null) {
        break missingId;
      }

      id = R.id.clLogoff;
      ConstraintLayout clLogoff = (ConstraintLayout) f_2.u(id, rootView);
      if (clLogoff == null) {
        break missingId;
      }

      id = R.id.clModifyPwd;
      ConstraintLayout clModifyPwd = (ConstraintLayout) f_2.u(id, rootView);
      if (clModifyPwd == null) {
        break missingId;
      }

      id = R.id.clPhoneBind;
      ConstraintLayout clPhoneBind = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneBind == null) {
        break missingId;
      }

      id = R.id.ivAboutUs;
      ImageView ivAboutUs = (ImageView) f_2.u(id, rootView);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.ivAccountSwitch;
      ImageView ivAccountSwitch = (ImageView) f_2.u(id, rootView);
      if (ivAccountSwitch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // A layout lacking both ivBack and tvLogout reports only ivBack, because the checks stop at
      // the first failure.
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBind;
      ImageView ivBind = (ImageView) f_2.u(id, rootView);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.ivCert;
      ImageView ivCert = (ImageView) f_2.u(id, rootView);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.ivDeviceManage;
      ImageView ivDeviceManage = (ImageView) f_2.u(id, rootView);
      if (ivDeviceManage == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = (ImageView) f_2.u(id, rootView);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivLogoff;
      ImageView ivLogoff = (ImageView) f_2.u(id, rootView);
      if (ivLogoff == null) {
        break missingId;
      }

      id = R.id.ivMsgPush;
      ImageView ivMsgPush = (ImageView) f_2.u(id, rootView);
      if (ivMsgPush == null) {
        break missingId;
      }

      id = R.id.ivPwdModify;
      ImageView ivPwdModify = (ImageView) f_2.u(id, rootView);
      if (ivPwdModify == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = (ImageView) f_2.u(id, rootView);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.sbRecommendToggle;
      // The result must be a SwitchButton; a non-null view of another class under this id throws
      // ClassCastException instead of the missing-id message.
      SwitchButton sbRecommendToggle = (SwitchButton) f_2.u(id, rootView);
      if (sbRecommendToggle == null) {
        break missingId;
      }

      id = R.id.sbToggle;
      SwitchButton sbToggle = (SwitchButton) f_2.u(id, rootView);
      if (sbToggle == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      BLTextView tvLogout = (BLTextView) f_2.u(id, rootView);
      if (tvLogout == null) {
        break missingId;
      }

      // The NestedScrollView cast of the root happens only now, after all twenty-one children are
      // found.
      return new ActivityMineSettingBinding((NestedScrollView) rootView, clAboutUs, clAccountSwitch,
          clCertification, clDeviceManage, clLogoff, clModifyPwd, clPhoneBind, ivAboutUs,
          ivAccountSwitch, ivBack, ivBind, ivCert, ivDeviceManage, ivIcon2, ivLogoff, ivMsgPush,
          ivPwdModify, ivRecommend, sbRecommendToggle, sbToggle, tvLogout);
    }
    // id holds the value from the failed step; a message naming tvLogout, the last check, means
    // the other twenty children were all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
