/*
 * Binds the layout_phone_instance view, a ConstraintLayout root exposed through twelve public view
 * fields. bind looks up eleven of them through f_2.u one after another, each time storing the ID
 * first so that a null result breaks to a shared error path naming it. clPhoneScreen is the one
 * field not looked up; it is taken from the root itself. The private constructor runs only after
 * every lookup succeeds, so each looked-up field is non-null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhoneInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneMsgRoot;

  /**
   * Same object as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final FrameLayout flStatusContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivPhoneScreen;

  @NonNull
  public final BLTextView tvAuth;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final BLTextView tvGonnaMaintenance;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final BLView vTopBg;

  @NonNull
  public final RoundedImageView vTopRedBg;

  /**
   * Receives views already resolved and cast by bind and performs no checks of its own; bind
   * passes the root twice, as rootView and as clPhoneScreen.
   */
  private LayoutPhoneInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneMsgRoot, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull FrameLayout flStatusContent, @NonNull ImageView ivIcon,
      @NonNull RoundedImageView ivPhoneScreen, @NonNull BLTextView tvAuth,
      @NonNull TextView tvCountDownTime, @NonNull BLTextView tvGonnaMaintenance,
      @NonNull TextView tvId, @NonNull TextView tvPhoneName, @NonNull BLView vTopBg,
      @NonNull RoundedImageView vTopRedBg) {
    this.rootView = rootView;
    this.clPhoneMsgRoot = clPhoneMsgRoot;
    this.clPhoneScreen = clPhoneScreen;
    this.flStatusContent = flStatusContent;
    this.ivIcon = ivIcon;
    this.ivPhoneScreen = ivPhoneScreen;
    this.tvAuth = tvAuth;
    this.tvCountDownTime = tvCountDownTime;
    this.tvGonnaMaintenance = tvGonnaMaintenance;
    this.tvId = tvId;
    this.tvPhoneName = tvPhoneName;
    this.vTopBg = vTopBg;
    this.vTopRedBg = vTopRedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true;
    // otherwise parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_phone_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInstanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the return and falls
    // through to the exception, carrying the ID most recently assigned.
    missingId: {
      id = R.id.clPhoneMsgRoot;
      ConstraintLayout clPhoneMsgRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneMsgRoot == null) {
        break missingId;
      }

      // The root layout itself serves as the phone screen container
      ConstraintLayout clPhoneScreen = (ConstraintLayout) rootView;

      // Lookups resume after the root cast for clPhoneScreen, which has no null check and so can
      // never reach the error path.
      id = R.id.flStatusContent;
      FrameLayout flStatusContent = (FrameLayout) f_2.u(id, rootView);
      if (flStatusContent == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // ivPhoneScreen and vTopRedBg are cast to RoundedImageView and vTopBg to BLView; a view of
      // another class under these IDs throws ClassCastException instead of being reported as
      // missing.
      id = R.id.ivPhoneScreen;
      RoundedImageView ivPhoneScreen = (RoundedImageView) f_2.u(id, rootView);
      if (ivPhoneScreen == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      BLTextView tvAuth = (BLTextView) f_2.u(id, rootView);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = (TextView) f_2.u(id, rootView);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvGonnaMaintenance;
      BLTextView tvGonnaMaintenance = (BLTextView) f_2.u(id, rootView);
      if (tvGonnaMaintenance == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = (TextView) f_2.u(id, rootView);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      BLView vTopBg = (BLView) f_2.u(id, rootView);
      if (vTopBg == null) {
        break missingId;
      }

      // Last lookup: if only vTopRedBg is absent, the ten earlier views are found and discarded,
      // and the message names vTopRedBg.
      id = R.id.vTopRedBg;
      RoundedImageView vTopRedBg = (RoundedImageView) f_2.u(id, rootView);
      if (vTopRedBg == null) {
        break missingId;
      }

      return new LayoutPhoneInstanceBinding((ConstraintLayout) rootView, clPhoneMsgRoot,
          clPhoneScreen, flStatusContent, ivIcon, ivPhoneScreen, tvAuth, tvCountDownTime,
          tvGonnaMaintenance, tvId, tvPhoneName, vTopBg, vTopRedBg);
    }
    // Reached only through a break; id at this point is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
