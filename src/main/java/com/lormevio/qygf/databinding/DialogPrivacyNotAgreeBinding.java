/*
 * Binds the dialog_privacy_not_agree layout, keeping its title and two BLTextView buttons
 * alongside the BLLinearLayout root. Inflate creates the views and hands the root to bind, which
 * resolves the three ids in order and stops at the first one that is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyNotAgreeBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvPrivacyTitle;

  private DialogPrivacyNotAgreeBinding(BLLinearLayout rootView, BLTextView tvNegative,
      BLTextView tvPositive, TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyNotAgreeBinding inflate(LayoutInflater inflater) {
    // This form passes no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyNotAgreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_not_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyNotAgreeBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tvNegative;
      BLTextView tvNegative = ViewFinder.findChildViewById(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = ViewFinder.findChildViewById(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views. The root must be a
      // BLLinearLayout or the cast throws.
      return new DialogPrivacyNotAgreeBinding((BLLinearLayout) rootView, tvNegative, tvPositive,
          tvPrivacyTitle);
    }
    // The name comes from the last id assigned before the break: a missing tvPositive yields a
    // message with that resource name. If the resources do not know the id, getResourceName throws
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
