/*
 * Binds the dialog_privacy layout: a BLLinearLayout root holding a title, a content text and two
 * BLTextView buttons. Both inflate overloads produce the view tree and pass it to bind, which
 * checks the four ids one after another and builds the holder only when none is missing. The
 * fields are final and public, so callers read the views directly and cannot swap them.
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

public final class DialogPrivacyBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvPrivacyContent;

  public final TextView tvPrivacyTitle;

  private DialogPrivacyBinding(BLLinearLayout rootView, BLTextView tvNegative,
      BLTextView tvPositive, TextView tvPrivacyContent, TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects. If
    // attachToParent is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyBinding bind(View rootView) {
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

      id = R.id.tvPrivacyContent;
      TextView tvPrivacyContent = ViewFinder.findChildViewById(id, rootView);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a BLLinearLayout; otherwise the cast throws.
      return new DialogPrivacyBinding((BLLinearLayout) rootView, tvNegative, tvPositive,
          tvPrivacyContent, tvPrivacyTitle);
    }
    // Only a break lands here. If tvPrivacyContent is missing, for example, id still holds
    // R.id.tvPrivacyContent and tvPrivacyTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
