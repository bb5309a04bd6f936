/*
 * Binds the views of the dialog_phone_play_menu layout to typed final fields, so callers can reach
 * each child without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up every child by resource id in a fixed order and passes the results
 * to the private constructor, the only place the fields are set. Most children are required, and
 * bind throws a NullPointerException naming the first absent one. Eight are optional and stay null
 * when the inflated layout lacks them, and getRoot returns the root view that bind received.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are fixed holders: every field is final and set once by the private constructor, so
 * the only way to obtain one is through inflate or bind, and a returned binding never changes
 * which views it points at.
 */
public final class DialogPhonePlayMenuBinding implements ViewBinding {
  /**
   * Root passed to bind, already cast to ConstraintLayout there; it is kept private and exposed
   * only through getRoot, as the ViewBinding interface requires.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clClose;

  /**
   * Typed as BLLinearLayout, like llQuitBtn and llRestartBtn. If the view class in the layout
   * changes, this field, the constructor parameter and the local in bind must all change together,
   * or the lookup result will not match the declared type.
   */
  @NonNull
  public final BLLinearLayout clGroupControlSync;

  @Nullable
  public final ConstraintLayout clInputRoot;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * Optional in the same way as clInputRoot; a null value here does not stop bind from returning a
   * binding.
   */
  @Nullable
  public final ConstraintLayout clMenuList;

  @NonNull
  public final ConstraintLayout clNavRoot;

  @NonNull
  public final ConstraintLayout clPhoneAll;

  @NonNull
  public final ConstraintLayout clPhoneList;

  @NonNull
  public final ConstraintLayout clPhoneLostMsg;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ConstraintLayout clPhoneNetMsg;

  @NonNull
  public final ConstraintLayout clPhoneResolution;

  @Nullable
  public final ConstraintLayout clSoundRoot;

  @Nullable
  public final ConstraintLayout clToggle1;

  @NonNull
  public final ImageView ivClipboard;

  @NonNull
  public final ImageView ivClipboardRight;

  @NonNull
  public final ImageView ivFileUpload;

  @NonNull
  public final ImageView ivFileUploadRight;

  @NonNull
  public final ImageView ivGroupControlLeftBottom;

  @NonNull
  public final ImageView ivGroupControlRightBottom;

  @NonNull
  public final ImageView ivGroupControlRightBottomArrow;

  @NonNull
  public final ImageView ivGroupControlRightTop;

  @NonNull
  public final ImageView ivGroupControlRightTopArrow;

  @NonNull
  public final ImageView ivGroupControlSync;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivMenuModel;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final ImageView ivNetSwitch;

  @NonNull
  public final ImageView ivPhoneLostStatus;

  @NonNull
  public final ImageView ivPhoneNetStatus;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llGroupControlLeftBottom;

  @NonNull
  public final LinearLayout llGroupControlLeftTop;

  @NonNull
  public final LinearLayout llGroupControlMenuRoot;

  @NonNull
  public final LinearLayout llGroupControlRightBottom;

  @NonNull
  public final LinearLayout llGroupControlRightTop;

  /**
   * One of the eight optional children; code that reads it must handle null even though its
   * neighbours in the layout are guaranteed present.
   */
  @Nullable
  public final LinearLayout llLandMenu;

  @NonNull
  public final LinearLayout llNet;

  @NonNull
  public final BLLinearLayout llQuitBtn;

  @NonNull
  public final BLLinearLayout llRestartBtn;

  /**
   * The RecyclerViews are only located by this class; no adapter or layout manager is attached
   * here, so callers must set both before items can show.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvPhoneList;

  /**
   * The SwitchCompat toggles are bound as found; this class neither reads nor changes their
   * checked state or listeners.
   */
  @NonNull
  public final SwitchCompat sbGroupControlLeftBottom;

  @NonNull
  public final SwitchCompat sbGroupControlNavToggle;

  @NonNull
  public final SwitchCompat sbGroupControlRightBottom;

  @NonNull
  public final SwitchCompat sbGroupControlRightTop;

  @NonNull
  public final SwitchCompat sbInputToggle;

  @NonNull
  public final SwitchCompat sbMenuModelToggle;

  @NonNull
  public final SwitchCompat sbNavToggle;

  @NonNull
  public final SwitchCompat sbSoundToggle;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvClipboard;

  @NonNull
  public final TextView tvFileUpload;

  @NonNull
  public final TextView tvGroupControlLeftBottom;

  @NonNull
  public final TextView tvGroupControlRightBottom;

  @NonNull
  public final TextView tvGroupControlRightTop;

  @NonNull
  public final TextView tvGroupControlSync;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvMenuModel;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvPhoneAll;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneLostStatus;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNetStatus;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSound;

  /**
   * Held as a plain View, so bind checks only that a view with this id exists, not what subclass
   * it is.
   */
  @NonNull
  public final View vClipboard;

  @NonNull
  public final View vDivider1;

  @Nullable
  public final View vDivider2;

  @Nullable
  public final View vDividerFileUpload;

  @Nullable
  public final View vDividerSound;

  @NonNull
  public final View vFileUpload;

  /**
   * Parameter order must match the argument list at the end of bind exactly. Many neighbouring
   * parameters share a type, so a swapped pair would still compile and silently wire one view into
   * another's field.
   */
  private DialogPhonePlayMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clClose,
      @NonNull BLLinearLayout clGroupControlSync, @Nullable ConstraintLayout clInputRoot,
      @NonNull ConstraintLayout clMenu, @Nullable ConstraintLayout clMenuList,
      @NonNull ConstraintLayout clNavRoot, @NonNull ConstraintLayout clPhoneAll,
      @NonNull ConstraintLayout clPhoneList, @NonNull ConstraintLayout clPhoneLostMsg,
      @NonNull ConstraintLayout clPhoneMsg, @NonNull ConstraintLayout clPhoneNetMsg,
      @NonNull ConstraintLayout clPhoneResolution, @Nullable ConstraintLayout clSoundRoot,
      @Nullable ConstraintLayout clToggle1, @NonNull ImageView ivClipboard,
      @NonNull ImageView ivClipboardRight, @NonNull ImageView ivFileUpload,
      @NonNull ImageView ivFileUploadRight, @NonNull ImageView ivGroupControlLeftBottom,
      @NonNull ImageView ivGroupControlRightBottom,
      @NonNull ImageView ivGroupControlRightBottomArrow, @NonNull ImageView ivGroupControlRightTop,
      @NonNull ImageView ivGroupControlRightTopArrow, @NonNull ImageView ivGroupControlSync,
      @NonNull ImageView ivInput, @NonNull ImageView ivMenuModel, @NonNull ImageView ivNav,
      @NonNull ImageView ivNetSwitch, @NonNull ImageView ivPhoneLostStatus,
      @NonNull ImageView ivPhoneNetStatus, @NonNull ImageView ivPhoneVipLevel,
      @NonNull ImageView ivSound, @NonNull LinearLayout llGroupControlLeftBottom,
      @NonNull LinearLayout llGroupControlLeftTop, @NonNull LinearLayout llGroupControlMenuRoot,
      @NonNull LinearLayout llGroupControlRightBottom,
      @NonNull LinearLayout llGroupControlRightTop, @Nullable LinearLayout llLandMenu,
      @NonNull LinearLayout llNet, @NonNull BLLinearLayout llQuitBtn,
      @NonNull BLLinearLayout llRestartBtn, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvPhoneList, @NonNull SwitchCompat sbGroupControlLeftBottom,
      @NonNull SwitchCompat sbGroupControlNavToggle,
      @NonNull SwitchCompat sbGroupControlRightBottom,
      @NonNull SwitchCompat sbGroupControlRightTop, @NonNull SwitchCompat sbInputToggle,
      @NonNull SwitchCompat sbMenuModelToggle, @NonNull SwitchCompat sbNavToggle,
      @NonNull SwitchCompat sbSoundToggle, @NonNull StateLayout state,
      @NonNull TextView tvClipboard, @NonNull TextView tvFileUpload,
      @NonNull TextView tvGroupControlLeftBottom, @NonNull TextView tvGroupControlRightBottom,
      @NonNull TextView tvGroupControlRightTop, @NonNull TextView tvGroupControlSync,
      @NonNull TextView tvInput, @NonNull TextView tvMenuModel, @NonNull TextView tvNav,
      @NonNull TextView tvPhoneAll, @NonNull TextView tvPhoneId,
      @NonNull TextView tvPhoneLostStatus, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPhoneNetStatus, @NonNull TextView tvResolution,
      @NonNull TextView tvSound, @NonNull View vClipboard, @NonNull View vDivider1,
      @Nullable View vDivider2, @Nullable View vDividerFileUpload, @Nullable View vDividerSound,
      @NonNull View vFileUpload) {
    // Plain assignments with no null checks; the @NonNull guarantee rests entirely on bind having
    // checked each required view before calling here.
    this.rootView = rootView;
    this.clCard = clCard;
    this.clClose = clClose;
    this.clGroupControlSync = clGroupControlSync;
    this.clInputRoot = clInputRoot;
    this.clMenu = clMenu;
    this.clMenuList = clMenuList;
    this.clNavRoot = clNavRoot;
    this.clPhoneAll = clPhoneAll;
    this.clPhoneList = clPhoneList;
    this.clPhoneLostMsg = clPhoneLostMsg;
    this.clPhoneMsg = clPhoneMsg;
    this.clPhoneNetMsg = clPhoneNetMsg;
    this.clPhoneResolution = clPhoneResolution;
    this.clSoundRoot = clSoundRoot;
    this.clToggle1 = clToggle1;
    this.ivClipboard = ivClipboard;
    this.ivClipboardRight = ivClipboardRight;
    this.ivFileUpload = ivFileUpload;
    this.ivFileUploadRight = ivFileUploadRight;
    this.ivGroupControlLeftBottom = ivGroupControlLeftBottom;
    this.ivGroupControlRightBottom = ivGroupControlRightBottom;
    this.ivGroupControlRightBottomArrow = ivGroupControlRightBottomArrow;
    this.ivGroupControlRightTop = ivGroupControlRightTop;
    this.ivGroupControlRightTopArrow = ivGroupControlRightTopArrow;
    this.ivGroupControlSync = ivGroupControlSync;
    this.ivInput = ivInput;
    this.ivMenuModel = ivMenuModel;
    this.ivNav = ivNav;
    this.ivNetSwitch = ivNetSwitch;
    this.ivPhoneLostStatus = ivPhoneLostStatus;
    this.ivPhoneNetStatus = ivPhoneNetStatus;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.ivSound = ivSound;
    this.llGroupControlLeftBottom = llGroupControlLeftBottom;
    this.llGroupControlLeftTop = llGroupControlLeftTop;
    this.llGroupControlMenuRoot = llGroupControlMenuRoot;
    this.llGroupControlRightBottom = llGroupControlRightBottom;
    this.llGroupControlRightTop = llGroupControlRightTop;
    this.llLandMenu = llLandMenu;
    this.llNet = llNet;
    this.llQuitBtn = llQuitBtn;
    this.llRestartBtn = llRestartBtn;
    this.rvMenu = rvMenu;
    this.rvPhoneList = rvPhoneList;
    this.sbGroupControlLeftBottom = sbGroupControlLeftBottom;
    this.sbGroupControlNavToggle = sbGroupControlNavToggle;
    this.sbGroupControlRightBottom = sbGroupControlRightBottom;
    this.sbGroupControlRightTop = sbGroupControlRightTop;
    this.sbInputToggle = sbInputToggle;
    this.sbMenuModelToggle = sbMenuModelToggle;
    this.sbNavToggle = sbNavToggle;
    this.sbSoundToggle = sbSoundToggle;
    this.state = state;
    this.tvClipboard = tvClipboard;
    this.tvFileUpload = tvFileUpload;
    this.tvGroupControlLeftBottom = tvGroupControlLeftBottom;
    this.tvGroupControlRightBottom = tvGroupControlRightBottom;
    this.tvGroupControlRightTop = tvGroupControlRightTop;
    this.tvGroupControlSync = tvGroupControlSync;
    this.tvInput = tvInput;
    this.tvMenuModel = tvMenuModel;
    this.tvNav = tvNav;
    this.tvPhoneAll = tvPhoneAll;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneLostStatus = tvPhoneLostStatus;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNetStatus = tvPhoneNetStatus;
    this.tvResolution = tvResolution;
    this.tvSound = tvSound;
    this.vClipboard = vClipboard;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDividerFileUpload = vDividerFileUpload;
    this.vDividerSound = vDividerSound;
    this.vFileUpload = vFileUpload;
  }

  /**
   * Returns the stored root rather than looking it up again, so every call yields the same object
   * bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a detached root: it passes no parent and no attach flag, so the returned root has no
   * parent and the caller must add or show it.
   */
  @NonNull
  public static DialogPhonePlayMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, otherwise parent.addView throws a
   * NullPointerException before bind is reached.
   */
  @NonNull
  public static DialogPhonePlayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // parent. When parent is given, the inflater still gives the root layout params from it.
    // Attaching is done by hand below, so bind receives the inflated root in both cases.
    View root = inflater.inflate(R.layout.dialog_phone_play_menu, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params the inflater set from
      // parent.
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to parent
    // in the attach case, so the half-used root stays in the hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view, not only one inflated here. rootView must itself be a ConstraintLayout for
   * the cast in the final return, and it must contain every required id; otherwise the call throws
   * instead of returning.
   */
  @NonNull
  public static DialogPhonePlayMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup. After a break it is exactly the id whose
    // lookup came back null, which the code after the block turns into a readable name.
    int id;
    // Labelled block used as a forward jump: each break skips the constructor call and lands on
    // the throw after the block, so the only normal exit is the return at its end.
    missingId: {
      // Example: if clCard is found but clClose is not, id holds R.id.clClose at the break, and
      // the exception message ends with that id's resource name.
      id = R.id.clCard;
      // Lookups run in field order, so when several required views are missing, only the first in
      // this sequence is reported.
      ConstraintLayout clCard = ViewFinder.find(id, rootView);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.clClose;
      ConstraintLayout clClose = ViewFinder.find(id, rootView);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.clGroupControlSync;
      BLLinearLayout clGroupControlSync = ViewFinder.find(id, rootView);
      if (clGroupControlSync == null) {
        break missingId;
      }

      // Optional in some layout variants, so no null check.
      ConstraintLayout clInputRoot = ViewFinder.find(R.id.clInputRoot, rootView);

      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewFinder.find(id, rootView);
      if (clMenu == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and leave id unchanged, since a null result here
      // never leads to the throw.
      ConstraintLayout clMenuList = ViewFinder.find(R.id.clMenuList, rootView);

      id = R.id.clNavRoot;
      ConstraintLayout clNavRoot = ViewFinder.find(id, rootView);
      if (clNavRoot == null) {
        break missingId;
      }

      id = R.id.clPhoneAll;
      ConstraintLayout clPhoneAll = ViewFinder.find(id, rootView);
      if (clPhoneAll == null) {
        break missingId;
      }

      id = R.id.clPhoneList;
      ConstraintLayout clPhoneList = ViewFinder.find(id, rootView);
      if (clPhoneList == null) {
        break missingId;
      }

      id = R.id.clPhoneLostMsg;
      ConstraintLayout clPhoneLostMsg = ViewFinder.find(id, rootView);
      if (clPhoneLostMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = ViewFinder.find(id, rootView);
      if (clPhoneMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneNetMsg;
      ConstraintLayout clPhoneNetMsg = ViewFinder.find(id, rootView);
      if (clPhoneNetMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneResolution;
      ConstraintLayout clPhoneResolution = ViewFinder.find(id, rootView);
      if (clPhoneResolution == null) {
        break missingId;
      }

      // Optional like clInputRoot; a null value flows straight into the constructor.
      ConstraintLayout clSoundRoot = ViewFinder.find(R.id.clSoundRoot, rootView);

      ConstraintLayout clToggle1 = ViewFinder.find(R.id.clToggle1, rootView);

      id = R.id.ivClipboard;
      ImageView ivClipboard = ViewFinder.find(id, rootView);
      if (ivClipboard == null) {
        break missingId;
      }

      id = R.id.ivClipboardRight;
      ImageView ivClipboardRight = ViewFinder.find(id, rootView);
      if (ivClipboardRight == null) {
        break missingId;
      }

      id = R.id.ivFileUpload;
      ImageView ivFileUpload = ViewFinder.find(id, rootView);
      if (ivFileUpload == null) {
        break missingId;
      }

      id = R.id.ivFileUploadRight;
      ImageView ivFileUploadRight = ViewFinder.find(id, rootView);
      if (ivFileUploadRight == null) {
        break missingId;
      }

      id = R.id.ivGroupControlLeftBottom;
      ImageView ivGroupControlLeftBottom = ViewFinder.find(id, rootView);
      if (ivGroupControlLeftBottom == null) {
        break missingId;
      }

      id = R.id.ivGroupControlRightBottom;
      ImageView ivGroupControlRightBottom = ViewFinder.find(id, rootView);
      if (ivGroupControlRightBottom == null) {
        break missingId;
      }

      id = R.id.ivGroupControlRightBottomArrow;
      ImageView ivGroupControlRightBottomArrow = ViewFinder.find(id, rootView);
      if (ivGroupControlRightBottomArrow == null) {
        break missingId;
      }

      id = R.id.ivGroupControlRightTop;
      ImageView ivGroupControlRightTop = ViewFinder.find(id, rootView);
      if (ivGroupControlRightTop == null) {
        break missingId;
      }

      id = R.id.ivGroupControlRightTopArrow;
      ImageView ivGroupControlRightTopArrow = ViewFinder.find(id, rootView);
      if (ivGroupControlRightTopArrow == null) {
        break missingId;
      }

      id = R.id.ivGroupControlSync;
      ImageView ivGroupControlSync = ViewFinder.find(id, rootView);
      if (ivGroupControlSync == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageView ivInput = ViewFinder.find(id, rootView);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.ivMenuModel;
      ImageView ivMenuModel = ViewFinder.find(id, rootView);
      if (ivMenuModel == null) {
        break missingId;
      }

      id = R.id.ivNav;
      ImageView ivNav = ViewFinder.find(id, rootView);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.ivNetSwitch;
      ImageView ivNetSwitch = ViewFinder.find(id, rootView);
      if (ivNetSwitch == null) {
        break missingId;
      }

      id = R.id.ivPhoneLostStatus;
      ImageView ivPhoneLostStatus = ViewFinder.find(id, rootView);
      if (ivPhoneLostStatus == null) {
        break missingId;
      }

      id = R.id.ivPhoneNetStatus;
      ImageView ivPhoneNetStatus = ViewFinder.find(id, rootView);
      if (ivPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewFinder.find(id, rootView);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewFinder.find(id, rootView);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llGroupControlLeftBottom;
      LinearLayout llGroupControlLeftBottom = ViewFinder.find(id, rootView);
      if (llGroupControlLeftBottom == null) {
        break missingId;
      }

      id = R.id.llGroupControlLeftTop;
      LinearLayout llGroupControlLeftTop = ViewFinder.find(id, rootView);
      if (llGroupControlLeftTop == null) {
        break missingId;
      }

      id = R.id.llGroupControlMenuRoot;
      LinearLayout llGroupControlMenuRoot = ViewFinder.find(id, rootView);
      if (llGroupControlMenuRoot == null) {
        break missingId;
      }

      id = R.id.llGroupControlRightBottom;
      LinearLayout llGroupControlRightBottom = ViewFinder.find(id, rootView);
      if (llGroupControlRightBottom == null) {
        break missingId;
      }

      id = R.id.llGroupControlRightTop;
      LinearLayout llGroupControlRightTop = ViewFinder.find(id, rootView);
      if (llGroupControlRightTop == null) {
        break missingId;
      }

      // llLandMenu, like the other unchecked lookups, may reach the constructor as null without
      // affecting the outcome of bind.
      LinearLayout llLandMenu = ViewFinder.find(R.id.llLandMenu, rootView);

      id = R.id.llNet;
      LinearLayout llNet = ViewFinder.find(id, rootView);
      if (llNet == null) {
        break missingId;
      }

      // llQuitBtn and llRestartBtn must be found as BLLinearLayout to match their fields; this
      // class attaches no click handling to them.
      id = R.id.llQuitBtn;
      BLLinearLayout llQuitBtn = ViewFinder.find(id, rootView);
      if (llQuitBtn == null) {
        break missingId;
      }

      id = R.id.llRestartBtn;
      BLLinearLayout llRestartBtn = ViewFinder.find(id, rootView);
      if (llRestartBtn == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewFinder.find(id, rootView);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = ViewFinder.find(id, rootView);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.sbGroupControlLeftBottom;
      SwitchCompat sbGroupControlLeftBottom = ViewFinder.find(id, rootView);
      if (sbGroupControlLeftBottom == null) {
        break missingId;
      }

      id = R.id.sbGroupControlNavToggle;
      SwitchCompat sbGroupControlNavToggle = ViewFinder.find(id, rootView);
      if (sbGroupControlNavToggle == null) {
        break missingId;
      }

      id = R.id.sbGroupControlRightBottom;
      SwitchCompat sbGroupControlRightBottom = ViewFinder.find(id, rootView);
      if (sbGroupControlRightBottom == null) {
        break missingId;
      }

      id = R.id.sbGroupControlRightTop;
      SwitchCompat sbGroupControlRightTop = ViewFinder.find(id, rootView);
      if (sbGroupControlRightTop == null) {
        break missingId;
      }

      id = R.id.sbInputToggle;
      SwitchCompat sbInputToggle = ViewFinder.find(id, rootView);
      if (sbInputToggle == null) {
        break missingId;
      }

      id = R.id.sbMenuModelToggle;
      SwitchCompat sbMenuModelToggle = ViewFinder.find(id, rootView);
      if (sbMenuModelToggle == null) {
        break missingId;
      }

      id = R.id.sbNavToggle;
      SwitchCompat sbNavToggle = ViewFinder.find(id, rootView);
      if (sbNavToggle == null) {
        break missingId;
      }

      id = R.id.sbSoundToggle;
      SwitchCompat sbSoundToggle = ViewFinder.find(id, rootView);
      if (sbSoundToggle == null) {
        break missingId;
      }

      // Required like its neighbours; a null here reports R.id.state's resource name.
      id = R.id.state;
      StateLayout state = ViewFinder.find(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvClipboard;
      TextView tvClipboard = ViewFinder.find(id, rootView);
      if (tvClipboard == null) {
        break missingId;
      }

      id = R.id.tvFileUpload;
      TextView tvFileUpload = ViewFinder.find(id, rootView);
      if (tvFileUpload == null) {
        break missingId;
      }

      id = R.id.tvGroupControlLeftBottom;
      TextView tvGroupControlLeftBottom = ViewFinder.find(id, rootView);
      if (tvGroupControlLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvGroupControlRightBottom;
      TextView tvGroupControlRightBottom = ViewFinder.find(id, rootView);
      if (tvGroupControlRightBottom == null) {
        break missingId;
      }

      id = R.id.tvGroupControlRightTop;
      TextView tvGroupControlRightTop = ViewFinder.find(id, rootView);
      if (tvGroupControlRightTop == null) {
        break missingId;
      }

      id = R.id.tvGroupControlSync;
      TextView tvGroupControlSync = ViewFinder.find(id, rootView);
      if (tvGroupControlSync == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewFinder.find(id, rootView);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvMenuModel;
      TextView tvMenuModel = ViewFinder.find(id, rootView);
      if (tvMenuModel == null) {
        break missingId;
      }

      id = R.id.tvNav;
      TextView tvNav = ViewFinder.find(id, rootView);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tvPhoneAll;
      TextView tvPhoneAll = ViewFinder.find(id, rootView);
      if (tvPhoneAll == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewFinder.find(id, rootView);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.tvPhoneLostStatus;
      TextView tvPhoneLostStatus = ViewFinder.find(id, rootView);
      if (tvPhoneLostStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewFinder.find(id, rootView);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNetStatus;
      TextView tvPhoneNetStatus = ViewFinder.find(id, rootView);
      if (tvPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewFinder.find(id, rootView);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewFinder.find(id, rootView);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.vClipboard;
      View vClipboard = ViewFinder.find(id, rootView);
      if (vClipboard == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewFinder.find(id, rootView);
      if (vDivider1 == null) {
        break missingId;
      }

      // vDivider2, vDividerFileUpload and vDividerSound are the last three optional lookups, and
      // none of them updates id.
      View vDivider2 = ViewFinder.find(R.id.vDivider2, rootView);

      View vDividerFileUpload = ViewFinder.find(R.id.vDividerFileUpload, rootView);

      View vDividerSound = ViewFinder.find(R.id.vDividerSound, rootView);

      // Last required lookup; once it passes, every @NonNull field is known to have a non-null
      // value.
      id = R.id.vFileUpload;
      View vFileUpload = ViewFinder.find(id, rootView);
      if (vFileUpload == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is another kind of view, even if every
      // child was found. It runs only after all required lookups have succeeded.
      return new DialogPhonePlayMenuBinding((ConstraintLayout) rootView, clCard, clClose,
          clGroupControlSync, clInputRoot, clMenu, clMenuList, clNavRoot, clPhoneAll, clPhoneList,
          clPhoneLostMsg, clPhoneMsg, clPhoneNetMsg, clPhoneResolution, clSoundRoot, clToggle1,
          ivClipboard, ivClipboardRight, ivFileUpload, ivFileUploadRight, ivGroupControlLeftBottom,
          ivGroupControlRightBottom, ivGroupControlRightBottomArrow, ivGroupControlRightTop,
          ivGroupControlRightTopArrow, ivGroupControlSync, ivInput, ivMenuModel, ivNav, ivNetSwitch,
          ivPhoneLostStatus, ivPhoneNetStatus, ivPhoneVipLevel, ivSound, llGroupControlLeftBottom,
          llGroupControlLeftTop, llGroupControlMenuRoot, llGroupControlRightBottom,
          llGroupControlRightTop, llLandMenu, llNet, llQuitBtn, llRestartBtn, rvMenu, rvPhoneList,
          sbGroupControlLeftBottom, sbGroupControlNavToggle, sbGroupControlRightBottom,
          sbGroupControlRightTop, sbInputToggle, sbMenuModelToggle, sbNavToggle, sbSoundToggle,
          state, tvClipboard, tvFileUpload, tvGroupControlLeftBottom, tvGroupControlRightBottom,
          tvGroupControlRightTop, tvGroupControlSync, tvInput, tvMenuModel, tvNav, tvPhoneAll,
          tvPhoneId, tvPhoneLostStatus, tvPhoneName, tvPhoneNetStatus, tvResolution, tvSound,
          vClipboard, vDivider1, vDivider2, vDividerFileUpload, vDividerSound, vFileUpload);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate and bind never receive a binding
    // with a required field left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
