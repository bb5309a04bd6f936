/*
 * Binds the activity_login_verify_code layout: a LinearLayout root holding a back icon, a
 * BLTextView status label, a sending tip and a SplitEditTextView for entering the code. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the four children
 * in order and builds the binding only when all of them resolve. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SplitEditTextView;

import androidx.viewbinding.ViewBinding;

/**
 * 登录验证码
 */
public final class ActivityLoginVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLTextView tvCodeStatue;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final SplitEditTextView verifyCode;

  private ActivityLoginVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BLTextView tvCodeStatue, @NonNull TextView tvSendTip,
      @NonNull SplitEditTextView verifyCode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCodeStatue = tvCodeStatue;
    this.tvSendTip = tvSendTip;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the layout root; addView then attaches
   * that root only when attachToParent is true.
   */
  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCodeStatue;
      // tvCodeStatue must be a BLTextView and verifyCode a SplitEditTextView; a view of another
      // class under either id throws ClassCastException.
      BLTextView tvCodeStatue = (BLTextView) f_2.u(id, rootView);
      if (tvCodeStatue == null) {
        break missingId;
      }

      id = R.id.tvSendTip;
      TextView tvSendTip = (TextView) f_2.u(id, rootView);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      SplitEditTextView verifyCode = (SplitEditTextView) f_2.u(id, rootView);
      if (verifyCode == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ActivityLoginVerifyCodeBinding((LinearLayout) rootView, ivBack, tvCodeStatue,
          tvSendTip, verifyCode);
    }
    // Reached only through a break, so id names the lookup that failed; for a missing verifyCode,
    // the message ends in id/verifyCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
