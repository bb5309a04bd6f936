/*
 * Gives typed access to five views of the activity_setting_logoff_code_verify layout under a
 * LinearLayout root. It has the same field names, types and lookup order as the code-verify
 * binding but is tied to a different layout resource. bind checks tvCodeStatue, tvCountDown,
 * tvNext, tvSendTip and verifyCode in turn and constructs the binding only when all five are
 * found. The first null ends the search with a NullPointerException naming that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SplitEditTextView;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls after
 * its null checks.
 */
public final class ActivitySettingLogoffCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCodeStatue;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final SplitEditTextView verifyCode;

  /**
   * Stores the views as given. Validation has already happened in bind, so this constructor
   * performs no checks of its own.
   */
  private ActivitySettingLogoffCodeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCodeStatue, @NonNull TextView tvCountDown, @NonNull BLTextView tvNext,
      @NonNull TextView tvSendTip, @NonNull SplitEditTextView verifyCode) {
    this.rootView = rootView;
    this.tvCodeStatue = tvCodeStatue;
    this.tvCountDown = tvCountDown;
    this.tvNext = tvNext;
    this.tvSendTip = tvSendTip;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLogoffCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLogoffCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the layout's root. Attaching happens
    // afterward only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_logoff_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLogoffCodeVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it names the view that just came back
    // null. If tvNext is absent, for instance, tvSendTip and verifyCode are never looked up.
    missingId: {
      id = R.id.tvCodeStatue;
      TextView tvCodeStatue = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCodeStatue == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = (BLTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSendTip;
      TextView tvSendTip = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      // A view at this id of another class throws ClassCastException here rather than the
      // missing-view error.
      SplitEditTextView verifyCode = (SplitEditTextView) ViewFinder.findChildViewById(id, rootView);
      if (verifyCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all five children were found.
      return new ActivitySettingLogoffCodeVerifyBinding((LinearLayout) rootView, tvCodeStatue,
          tvCountDown, tvNext, tvSendTip, verifyCode);
    }
    // Only reached through a break. It resolves the id to a name such as com.lormevio.qygf:id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws, callers never hold a binding with an unset field. Catching this
    // exception is the only way to continue with a layout lacking one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
