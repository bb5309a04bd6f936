/*
 * Binds the five required views of the activity_setting_phone_input layout, under a
 * ConstraintLayout root, to final fields: an EditText, a BLTextView, two TextView fields and a
 * plain View. inflate builds the tree and passes it to bind. bind returns a binding only after
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first id it could
 * not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingPhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvPhonePrefix;

  /**
   * Typed as a plain View, so it accepts whatever view type the layout places under this id.
   */
  @NonNull
  public final View vDivider;

  private ActivitySettingPhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull TextView tvInputTip, @NonNull BLTextView tvNext,
      @NonNull TextView tvPhonePrefix, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.tvInputTip = tvInputTip;
    this.tvNext = tvNext;
    this.tvPhonePrefix = tvPhonePrefix;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_setting_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingPhoneInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checked in the order etPhone, tvInputTip, tvNext, tvPhonePrefix, vDivider; the first null
    // ends the block, and the later ids are never looked up.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = (EditText) ViewFinder.findView(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = (TextView) ViewFinder.findView(id, rootView);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = (TextView) ViewFinder.findView(id, rootView);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // There is no cast here, so unlike the other lookups this one cannot fail on the view's
      // type, only on its absence.
      View vDivider = ViewFinder.findView(id, rootView);
      if (vDivider == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ActivitySettingPhoneInputBinding((ConstraintLayout) rootView, etPhone, tvInputTip,
          tvNext, tvPhonePrefix, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
