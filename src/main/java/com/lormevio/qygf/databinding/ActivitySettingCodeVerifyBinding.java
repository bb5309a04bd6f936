/*
 * Gives typed access to five views of the activity_setting_code_verify layout under a LinearLayout
 * root: four text views and the app's SplitEditTextView. bind looks them up in declaration order
 * and builds the binding only when every lookup returns a view. The first null stops the search
 * and leads to a NullPointerException naming that id. Both inflate overloads end in bind, so they
 * share that failure behavior.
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
 * Constructed only by bind through the private constructor, so each public field is a non-null
 * view from one inflated tree.
 */
public final class ActivitySettingCodeVerifyBinding implements ViewBinding {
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

  /**
   * Declared as the app's SplitEditTextView. bind casts the looked-up view to that class, so the
   * layout must use it, or a subclass, at verifyCode.
   */
  @NonNull
  public final SplitEditTextView verifyCode;

  private ActivitySettingCodeVerifyBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySettingCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the LinearLayout root, then adds it to parent
    // only when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCodeVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Order decides which id is reported. With tvCountDown and verifyCode both absent, the break
    // at tvCountDown fires first, so the message names tvCountDown.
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
      SplitEditTextView verifyCode = (SplitEditTextView) ViewFinder.findChildViewById(id, rootView);
      if (verifyCode == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivitySettingCodeVerifyBinding((LinearLayout) rootView, tvCodeStatue,
          tvCountDown, tvNext, tvSendTip, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the integer id, so it reads as a view name
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
