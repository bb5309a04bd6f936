/*
 * Wraps the dialog_pay_success layout in a holder for a negative and a positive BLTextView under a
 * BLLinearLayout root. inflate creates the tree and hands it to bind. bind returns a holder only
 * when both ids resolve; otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPaySuccessBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  private DialogPaySuccessBinding(BLLinearLayout rootView,
      BLTextView tvNegative, BLTextView tvPositive) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root carries no layout params
   * from a container.
   */
  public static DialogPaySuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPaySuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPaySuccessBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      return new DialogPaySuccessBinding((BLLinearLayout) rootView, tvNegative, tvPositive);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry; for example,
    // the message ends in id/tvPositive when tvNegative was found but tvPositive was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
