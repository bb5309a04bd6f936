/*
 * Turns the item_phone_grid_3 layout into an object whose final fields point at its root and at
 * each child view the grid item uses. Both inflate overloads end in bind. bind finds every child
 * by resource ID under the given root and stops at the first lookup that comes back null;
 * otherwise it passes all of them to the private constructor. An instance therefore exists only
 * when every lookup succeeded, so no field is ever null. getRoot and clRoot hand back the same
 * root view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGrid3Binding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout clMsgRoot;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  /**
   * Kept private and read through getRoot; bind passes the same root object here and to clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivPhoneScreen;

  @NonNull
  public final RoundedImageView ivPhoneStatus;

  @NonNull
  public final BLConstraintLayout llPhoneStatus;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvGonnaMaintenance;

  @NonNull
  public final BLTextView tvGroupControlMaster;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final BLView vGroupControlMasterBorder;

  /**
   * Declared as a plain View, so bind applies no cast and accepts whatever view type carries this
   * ID.
   */
  @NonNull
  public final View vTopBarrier;

  @NonNull
  public final BLView vTopBlackBg;

  @NonNull
  public final BLView vTopRedBg;

  private ItemPhoneGrid3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clMsgRoot, @NonNull ConstraintLayout clPhoneScreen,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon,
      @NonNull RoundedImageView ivPhoneScreen, @NonNull RoundedImageView ivPhoneStatus,
      @NonNull BLConstraintLayout llPhoneStatus, @NonNull TextView tvAuth,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvGonnaMaintenance,
      @NonNull BLTextView tvGroupControlMaster, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneStatus, @NonNull BLView vGroupControlMasterBorder,
      @NonNull View vTopBarrier, @NonNull BLView vTopBlackBg, @NonNull BLView vTopRedBg) {
    this.rootView = rootView;
    this.clMsgRoot = clMsgRoot;
    this.clPhoneScreen = clPhoneScreen;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivPhoneScreen = ivPhoneScreen;
    this.ivPhoneStatus = ivPhoneStatus;
    this.llPhoneStatus = llPhoneStatus;
    this.tvAuth = tvAuth;
    this.tvCountDownTime = tvCountDownTime;
    this.tvGonnaMaintenance = tvGonnaMaintenance;
    this.tvGroupControlMaster = tvGroupControlMaster;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneStatus = tvPhoneStatus;
    this.vGroupControlMasterBorder = vGroupControlMasterBorder;
    this.vTopBarrier = vTopBarrier;
    this.vTopBlackBg = vTopBlackBg;
    this.vTopRedBg = vTopRedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGrid3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached, and layout_ attributes on the layout's root
    // element are not turned into layout params because there is no parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGrid3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply matching layout params for the root; attaching is
    // left to the step below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_phone_grid_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any addView, so a missing child throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGrid3Binding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID of the lookup that
    // failed.
    int id;
    // Any break below skips the return and lands on the throw after the block; only the first
    // missing view is reported, since the checks stop there.
    missingId: {
      id = R.id.clMsgRoot;
      // If a view with this ID exists but is another class, the cast throws ClassCastException
      // instead of the missing-view message.
      BLConstraintLayout clMsgRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (clMsgRoot == null) {
        break missingId;
      }

      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneScreen == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before any later child is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.ivPhoneStatus;
      RoundedImageView ivPhoneStatus = (RoundedImageView) f_2.u(id, rootView);
      if (ivPhoneStatus == null) {
        break missingId;
      }

      id = R.id.llPhoneStatus;
      BLConstraintLayout llPhoneStatus = (BLConstraintLayout) f_2.u(id, rootView);
      if (llPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = (TextView) f_2.u(id, rootView);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = (TextView) f_2.u(id, rootView);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvGonnaMaintenance;
      TextView tvGonnaMaintenance = (TextView) f_2.u(id, rootView);
      if (tvGonnaMaintenance == null) {
        break missingId;
      }

      id = R.id.tvGroupControlMaster;
      BLTextView tvGroupControlMaster = (BLTextView) f_2.u(id, rootView);
      if (tvGroupControlMaster == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = (TextView) f_2.u(id, rootView);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      TextView tvPhoneStatus = (TextView) f_2.u(id, rootView);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.vGroupControlMasterBorder;
      BLView vGroupControlMasterBorder = (BLView) f_2.u(id, rootView);
      if (vGroupControlMasterBorder == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = f_2.u(id, rootView);
      if (vTopBarrier == null) {
        break missingId;
      }

      id = R.id.vTopBlackBg;
      BLView vTopBlackBg = (BLView) f_2.u(id, rootView);
      if (vTopBlackBg == null) {
        break missingId;
      }

      id = R.id.vTopRedBg;
      BLView vTopRedBg = (BLView) f_2.u(id, rootView);
      if (vTopRedBg == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null views.
      return new ItemPhoneGrid3Binding((ConstraintLayout) rootView, clMsgRoot, clPhoneScreen,
          clRoot, ivIcon, ivPhoneScreen, ivPhoneStatus, llPhoneStatus, tvAuth, tvCountDownTime,
          tvGonnaMaintenance, tvGroupControlMaster, tvPhoneName, tvPhoneStatus,
          vGroupControlMasterBorder, vTopBarrier, vTopBlackBg, vTopRedBg);
    }
    // Example: if the tvAuth lookup returns null, id still equals R.id.tvAuth, getResourceName
    // turns it into its full package:type/entry name, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
