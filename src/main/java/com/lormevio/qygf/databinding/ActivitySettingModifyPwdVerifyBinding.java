/*
 * Binds the six required views of the activity_setting_modify_pwd_verify layout to an object
 * rooted at a ConstraintLayout: a BLEditText, a BLTextView and four TextView fields. The inflate
 * overloads build the tree and hand it to bind. bind looks up the ids one by one and either
 * returns an object with every field set or throws a NullPointerException naming the first id not
 * found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingModifyPwdVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etCode;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivitySettingModifyPwdVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etCode, @NonNull TextView tvErrorTip, @NonNull TextView tvGetCode,
      @NonNull BLTextView tvNext, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvErrorTip = tvErrorTip;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View view = inflater.inflate(R.layout.activity_setting_modify_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingModifyPwdVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order from etCode to tvTip2, and a break skips every later lookup, so
    // only the first absent id is named.
    missingId: {
      id = R.id.etCode;
      BLEditText etCode = (BLEditText) ViewFinder.findView(id, rootView);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = (TextView) ViewFinder.findView(id, rootView);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = (TextView) ViewFinder.findView(id, rootView);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = (TextView) ViewFinder.findView(id, rootView);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = (TextView) ViewFinder.findView(id, rootView);
      if (tvTip2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top view fails here.
      return new ActivitySettingModifyPwdVerifyBinding((ConstraintLayout) rootView, etCode,
          tvErrorTip, tvGetCode, tvNext, tvTip1, tvTip2);
    }
    // Reached only by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
