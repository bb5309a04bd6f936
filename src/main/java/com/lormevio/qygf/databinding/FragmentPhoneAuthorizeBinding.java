/*
 * Holds typed references to the views of the fragment_phone_authorize layout, whose root is a
 * StateLayout, so callers read fields instead of repeating lookups. There are two ways in:
 * inflate, which builds R.layout.fragment_phone_authorize and passes the new root to bind, or bind
 * called directly on a root that is already inflated. bind tries 22 IDs in a fixed order and stops
 * at the first one whose result is null, then throws with that ID's resource name. Only when every
 * check passes does the private constructor store the views in final fields. The root is cast, not
 * looked up, and is stored twice, as rootView and as stateLayout.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.NumModifyInputView;
import com.lormevio.qygf.widgets.SplitEditTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneAuthorizeBinding implements ViewBinding {
  /**
   * This is the same object as stateLayout. bind passes that one cast root into both parameters.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbStatement;

  @NonNull
  public final ConstraintLayout clInputPwd;

  @NonNull
  public final BLConstraintLayout clPhoneSelect;

  @NonNull
  public final BLConstraintLayout clTipRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BLEditText etAuthAccount;

  @NonNull
  public final SplitEditTextView etVerifyCode;

  @NonNull
  public final FrameLayout flBottomContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLogoffAgreement;

  @NonNull
  public final NumModifyInputView numView;

  /**
   * This field is not found by ID. It is the root view itself, so getRoot() and this field return
   * the same instance.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvAuthAgreement;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvMorePhoneTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneSelect;

  @NonNull
  public final BLTextView tvSetPwd;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. It only stores references.
   */
  private FragmentPhoneAuthorizeBinding(@NonNull StateLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull CheckBox cbStatement, @NonNull ConstraintLayout clInputPwd,
      @NonNull BLConstraintLayout clPhoneSelect, @NonNull BLConstraintLayout clTipRoot,
      @NonNull ConstraintLayout clTitle, @NonNull BLEditText etAuthAccount,
      @NonNull SplitEditTextView etVerifyCode, @NonNull FrameLayout flBottomContent,
      @NonNull FrameLayout flContent, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llLogoffAgreement, @NonNull NumModifyInputView numView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvAuthAgreement,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvMorePhoneTip, @NonNull TextView tvName, @NonNull TextView tvPhoneSelect,
      @NonNull BLTextView tvSetPwd, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cbStatement = cbStatement;
    this.clInputPwd = clInputPwd;
    this.clPhoneSelect = clPhoneSelect;
    this.clTipRoot = clTipRoot;
    this.clTitle = clTitle;
    this.etAuthAccount = etAuthAccount;
    this.etVerifyCode = etVerifyCode;
    this.flBottomContent = flBottomContent;
    this.flContent = flContent;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llLogoffAgreement = llLogoffAgreement;
    this.numView = numView;
    this.stateLayout = stateLayout;
    this.tvAuthAgreement = tvAuthAgreement;
    this.tvConfirm = tvConfirm;
    this.tvForgetPwd = tvForgetPwd;
    this.tvMorePhoneTip = tvMorePhoneTip;
    this.tvName = tvName;
    this.tvPhoneSelect = tvPhoneSelect;
    this.tvSetPwd = tvSetPwd;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // This returns the cast root, which is the same object as the public stateLayout field.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind must receive the layout's own root. The parent is still passed
    // so that the root's layout params come from it.
    View root = inflater.inflate(R.layout.fragment_phone_authorize, parent, false);
    // If attachToParent is true, parent must not be null. With a null parent this line throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthorizeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent check. If the block is left early, this value
    // names the view that failed.
    int id;
    // This labeled block works as a forward jump. Any break skips the constructor and falls
    // through to the throw after the block, and the only way out without an exception is the
    // return inside.
    missingId: {
      id = R.id.cbAgree;
      // Each result is cast to the field's declared type. A view with this ID but of another class
      // fails here with ClassCastException, not with the missing-ID message.
      CheckBox cbAgree = (CheckBox) f_2.u(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cbStatement;
      CheckBox cbStatement = (CheckBox) f_2.u(id, rootView);
      if (cbStatement == null) {
        break missingId;
      }

      id = R.id.clInputPwd;
      ConstraintLayout clInputPwd = (ConstraintLayout) f_2.u(id, rootView);
      if (clInputPwd == null) {
        break missingId;
      }

      id = R.id.clPhoneSelect;
      BLConstraintLayout clPhoneSelect = (BLConstraintLayout) f_2.u(id, rootView);
      if (clPhoneSelect == null) {
        break missingId;
      }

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

      id = R.id.etAuthAccount;
      BLEditText etAuthAccount = (BLEditText) f_2.u(id, rootView);
      if (etAuthAccount == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      SplitEditTextView etVerifyCode = (SplitEditTextView) f_2.u(id, rootView);
      if (etVerifyCode == null) {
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

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llLogoffAgreement;
      LinearLayout llLogoffAgreement = (LinearLayout) f_2.u(id, rootView);
      if (llLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.numView;
      NumModifyInputView numView = (NumModifyInputView) f_2.u(id, rootView);
      if (numView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is not updated. If the inflated root is not
      // a StateLayout, this throws ClassCastException in the middle of the checks.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tvAuthAgreement;
      TextView tvAuthAgreement = (TextView) f_2.u(id, rootView);
      if (tvAuthAgreement == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = (TextView) f_2.u(id, rootView);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvMorePhoneTip;
      TextView tvMorePhoneTip = (TextView) f_2.u(id, rootView);
      if (tvMorePhoneTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneSelect;
      TextView tvPhoneSelect = (TextView) f_2.u(id, rootView);
      if (tvPhoneSelect == null) {
        break missingId;
      }

      id = R.id.tvSetPwd;
      BLTextView tvSetPwd = (BLTextView) f_2.u(id, rootView);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = (TextView) f_2.u(id, rootView);
      if (tvTipTitle == null) {
        break missingId;
      }

      // This is reached only when all 22 checks returned non-null. stateLayout fills both the
      // rootView parameter and the stateLayout parameter.
      return new FragmentPhoneAuthorizeBinding(stateLayout, cbAgree, cbStatement,
          clInputPwd, clPhoneSelect, clTipRoot, clTitle, etAuthAccount, etVerifyCode,
          flBottomContent, flContent, ivArrow, ivIcon, llLogoffAgreement, numView,
          stateLayout, tvAuthAgreement, tvConfirm, tvForgetPwd, tvMorePhoneTip, tvName,
          tvPhoneSelect, tvSetPwd, tvTipTitle);
    }
    // getResourceName returns the full name in the form package:id/entry. For example, a missing
    // tvName yields a message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in check order is reported. Views that are missing further down
    // the list are never mentioned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
