/*
 * Binds the dialog_phone_order_cancel layout, a content text view and negative and positive
 * buttons, to typed fields under a BLLinearLayout root. Both inflate overloads end in bind. Bind
 * resolves tvContent, tvNegative and tvPositive in that order and returns a binding only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Each public field refers to a view inside the root returned by getRoot.
 */
public final class DialogPhoneOrderCancelBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final TextView tvContent;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  private DialogPhoneOrderCancelBinding(BLLinearLayout rootView,
      TextView tvContent, BLTextView tvNegative, BLTextView tvPositive) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneOrderCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneOrderCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it is controlled by attachToParent
    // below.
    View root = inflater.inflate(R.layout.dialog_phone_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which ID the error names when more than one view is absent.
   */
  public static DialogPhoneOrderCancelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) f_2.u(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null, so every field of the result is
      // set.
      return new DialogPhoneOrderCancelBinding((BLLinearLayout) rootView, tvContent, tvNegative,
          tvPositive);
    }
    // Example: if tvContent resolves but tvNegative yields null, the break leaves id at
    // R.id.tvNegative and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
