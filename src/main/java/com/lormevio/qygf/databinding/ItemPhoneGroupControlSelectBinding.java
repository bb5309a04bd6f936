/*
 * Wraps one inflated item_phone_group_control_select layout and keeps typed references to its ten
 * views, so callers reach them without their own lookups. Both inflate overloads end in bind,
 * which runs one lookup per required child id through f_2.u and passes the results to the private
 * constructor, which only bind calls. A null from any lookup leaves the labeled block and ends in
 * a NullPointerException naming that id, so a returned binding has every field set. clRoot is the
 * root view itself, so clRoot and getRoot() return the same object.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGroupControlSelectBinding implements ViewBinding {

  /**
   * Returned by getRoot(); bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clMsgRoot;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flUnsupported;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivPhoneScreen;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final BLView vTopBlackBg;

  private ItemPhoneGroupControlSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clMsgRoot, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flUnsupported,
      @NonNull ImageView ivIcon, @NonNull RoundedImageView ivPhoneScreen,
      @NonNull ImageView ivSelected, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvPhoneName, @NonNull BLView vTopBlackBg) {
    this.rootView = rootView;
    this.clMsgRoot = clMsgRoot;
    this.clPhoneScreen = clPhoneScreen;
    this.clRoot = clRoot;
    this.flUnsupported = flUnsupported;
    this.ivIcon = ivIcon;
    this.ivPhoneScreen = ivPhoneScreen;
    this.ivSelected = ivSelected;
    this.tvCountDownTime = tvCountDownTime;
    this.tvPhoneName = tvPhoneName;
    this.vTopBlackBg = vTopBlackBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGroupControlSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the XML root's layout attributes are not turned
    // into params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGroupControlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated item rather than the parent,
    // and bind needs that item as its root; the parent only supplies layout params. When
    // attachToParent is true, addView below is called on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_phone_group_control_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGroupControlSelectBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed. A full
    // pass returns inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.clMsgRoot;
      BLConstraintLayout clMsgRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (clMsgRoot == null) {
        break missingId;
      }

      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneScreen == null) {
        break missingId;
      }

      // The root is cast and reused rather than looked up, so it cannot be reported missing. A
      // root of another type throws ClassCastException here, after clMsgRoot and clPhoneScreen
      // were already found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flUnsupported;
      FrameLayout flUnsupported = (FrameLayout) f_2.u(id, rootView);
      if (flUnsupported == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoneScreen;
      RoundedImageView ivPhoneScreen = (RoundedImageView) f_2.u(id, rootView);
      if (ivPhoneScreen == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) f_2.u(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = (TextView) f_2.u(id, rootView);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = (TextView) f_2.u(id, rootView);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.vTopBlackBg;
      BLView vTopBlackBg = (BLView) f_2.u(id, rootView);
      if (vTopBlackBg == null) {
        break missingId;
      }

      // Every lookup passed; the same root object fills both rootView and clRoot.
      return new ItemPhoneGroupControlSelectBinding((ConstraintLayout) rootView, clMsgRoot,
          clPhoneScreen, clRoot, flUnsupported, ivIcon, ivPhoneScreen, ivSelected, tvCountDownTime,
          tvPhoneName, vTopBlackBg);
    }
    // Example: if ivSelected is absent, id is R.id.ivSelected at the break, getResourceName gives
    // its package:id/ivSelected form, and the message names it; tvCountDownTime, tvPhoneName and
    // vTopBlackBg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
