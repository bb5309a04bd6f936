/*
 * Binds the activity_setting_phone_bind layout: its ConstraintLayout root, a BLConstraintLayout
 * and a TextView. inflate creates the tree and calls bind, which either fills both fields or
 * throws a NullPointerException naming the missing id, so a returned binding never holds null.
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

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clPhoneBind;

  @NonNull
  public final TextView tvPhone;

  private ActivitySettingPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clPhoneBind, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clPhoneBind = clPhoneBind;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens below and needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.activity_setting_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingPhoneBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // clPhoneBind is checked first, so when both views are absent the message names clPhoneBind.
    missingId: {
      id = R.id.clPhoneBind;
      BLConstraintLayout clPhoneBind = (BLConstraintLayout) ViewFinder.findView(id, rootView);
      if (clPhoneBind == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = (TextView) ViewFinder.findView(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws.
      return new ActivitySettingPhoneBindBinding((ConstraintLayout) rootView, clPhoneBind, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
