/*
 * Gives typed access to fifteen views of the activity_phone_setting layout, whose root is a
 * NestedScrollView. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only after every
 * lookup returned a view. The first lookup that comes back null stops the search and ends in a
 * NullPointerException naming that id, so a caller gets either a fully populated binding or none
 * at all.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private, so every public field points at
 * a view that bind found non-null. The fields are final, so they keep referring to the views of
 * the one tree the binding was built from.
 */
public final class ActivityPhoneSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every child field below comes from a lookup under this view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clPhoneNetTipConfig;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton sbFloatGravityLeft;

  @NonNull
  public final SwitchButton sbFullScreen;

  @NonNull
  public final SwitchButton sbInputType;

  @NonNull
  public final SwitchButton sbPhonePlayConfirm;

  @NonNull
  public final SwitchButton sbPhoneSwitchTip;

  @NonNull
  public final SwitchButton sbPhoneVoiceStatus;

  @NonNull
  public final SwitchButton sbScreenShotStatus;

  @NonNull
  public final SwitchButton sbSwitchConnectModel;

  @NonNull
  public final SwitchButton sbSwitchFullScreen;

  @NonNull
  public final TextView tvPhoneNetStatus;

  @NonNull
  public final BLTextView tvPhonePermission;

  @NonNull
  public final TextView tvPhoneScreenShotStatus;

  /**
   * Only stores its arguments. The null checks happen in bind beforehand, so nothing here
   * validates them.
   */
  private ActivityPhoneSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clPhoneNetTipConfig, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ImageView ivBack, @NonNull SwitchButton sbFloatGravityLeft,
      @NonNull SwitchButton sbFullScreen, @NonNull SwitchButton sbInputType,
      @NonNull SwitchButton sbPhonePlayConfirm, @NonNull SwitchButton sbPhoneSwitchTip,
      @NonNull SwitchButton sbPhoneVoiceStatus, @NonNull SwitchButton sbScreenShotStatus,
      @NonNull SwitchButton sbSwitchConnectModel, @NonNull SwitchButton sbSwitchFullScreen,
      @NonNull TextView tvPhoneNetStatus, @NonNull BLTextView tvPhonePermission,
      @NonNull TextView tvPhoneScreenShotStatus) {
    this.rootView = rootView;
    this.clPhoneNetTipConfig = clPhoneNetTipConfig;
    this.clPhoneScreen = clPhoneScreen;
    this.ivBack = ivBack;
    this.sbFloatGravityLeft = sbFloatGravityLeft;
    this.sbFullScreen = sbFullScreen;
    this.sbInputType = sbInputType;
    this.sbPhonePlayConfirm = sbPhonePlayConfirm;
    this.sbPhoneSwitchTip = sbPhoneSwitchTip;
    this.sbPhoneVoiceStatus = sbPhoneVoiceStatus;
    this.sbScreenShotStatus = sbScreenShotStatus;
    this.sbSwitchConnectModel = sbSwitchConnectModel;
    this.sbSwitchFullScreen = sbSwitchFullScreen;
    this.tvPhoneNetStatus = tvPhoneNetStatus;
    this.tvPhonePermission = tvPhonePermission;
    this.tvPhoneScreenShotStatus = tvPhoneScreenShotStatus;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and the caller
   * must attach it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the explicit addView below does any attaching, so root is always the
    // inflated layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_phone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all fifteen ids, including a root inflated elsewhere.
   * rootView itself must be a NestedScrollView for the final cast to succeed.
   */
  @NonNull
  public static ActivityPhoneSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id of the view that
    // came back null, and the code after the block reports that id.
    int id;
    // The labeled block serves as a forward jump: each null result skips past the return
    // statement. Lookups run in declaration order, so when two views are absent the earlier one is
    // named. For example, if clPhoneScreen is absent, id equals R.id.clPhoneScreen and the
    // remaining thirteen lookups never run.
    missingId: {
      id = R.id.clPhoneNetTipConfig;
      // A view with this id but of another type throws ClassCastException at this cast instead of
      // producing the missing-view error; a null result passes the cast unchanged.
      ConstraintLayout clPhoneNetTipConfig = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPhoneNetTipConfig == null) {
        break missingId;
      }

      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPhoneScreen == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sbFloatGravityLeft;
      SwitchButton sbFloatGravityLeft = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbFloatGravityLeft == null) {
        break missingId;
      }

      id = R.id.sbFullScreen;
      SwitchButton sbFullScreen = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbFullScreen == null) {
        break missingId;
      }

      id = R.id.sbInputType;
      SwitchButton sbInputType = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbInputType == null) {
        break missingId;
      }

      id = R.id.sbPhonePlayConfirm;
      SwitchButton sbPhonePlayConfirm = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbPhonePlayConfirm == null) {
        break missingId;
      }

      id = R.id.sbPhoneSwitchTip;
      SwitchButton sbPhoneSwitchTip = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbPhoneSwitchTip == null) {
        break missingId;
      }

      id = R.id.sbPhoneVoiceStatus;
      SwitchButton sbPhoneVoiceStatus = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbPhoneVoiceStatus == null) {
        break missingId;
      }

      id = R.id.sbScreenShotStatus;
      SwitchButton sbScreenShotStatus = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbScreenShotStatus == null) {
        break missingId;
      }

      id = R.id.sbSwitchConnectModel;
      SwitchButton sbSwitchConnectModel = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbSwitchConnectModel == null) {
        break missingId;
      }

      id = R.id.sbSwitchFullScreen;
      SwitchButton sbSwitchFullScreen = (SwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (sbSwitchFullScreen == null) {
        break missingId;
      }

      id = R.id.tvPhoneNetStatus;
      TextView tvPhoneNetStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.tvPhonePermission;
      BLTextView tvPhonePermission = (BLTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPhonePermission == null) {
        break missingId;
      }

      id = R.id.tvPhoneScreenShotStatus;
      TextView tvPhoneScreenShotStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPhoneScreenShotStatus == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root cast happens here, so a root of
      // another type fails with ClassCastException after the child lookups have run.
      return new ActivityPhoneSettingBinding((NestedScrollView) rootView, clPhoneNetTipConfig,
          clPhoneScreen, ivBack, sbFloatGravityLeft, sbFullScreen, sbInputType, sbPhonePlayConfirm,
          sbPhoneSwitchTip, sbPhoneVoiceStatus, sbScreenShotStatus, sbSwitchConnectModel,
          sbSwitchFullScreen, tvPhoneNetStatus, tvPhonePermission, tvPhoneScreenShotStatus);
    }
    // Reached only through a break. It turns the numeric id into its resource name, for example
    // com.lormevio.qygf:id/ivBack, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true. A caller that must
    // cope with a layout lacking one of these ids has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
