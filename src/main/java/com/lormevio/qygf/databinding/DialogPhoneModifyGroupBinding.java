/*
 * Binds the dialog_phone_modify_group layout, an edit field, a tip line, negative and positive
 * buttons and a title, to typed public fields. Callers get an instance from inflate or bind, and
 * inflate always ends in bind. Bind resolves the five child IDs in the order etContent,
 * tvModifyTip, tvNegative, tvPositive, tvTitle. It builds the binding only when all five yield
 * views; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * All public fields are final and non-null once constructed, since the private constructor is
 * called only from bind after every check passes.
 */
public final class DialogPhoneModifyGroupBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLEditText etContent;

  public final TextView tvModifyTip;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvTitle;

  private DialogPhoneModifyGroupBinding(BLLinearLayout rootView,
      BLEditText etContent, TextView tvModifyTip,
      BLTextView tvNegative, BLTextView tvPositive, TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvModifyTip = tvModifyTip;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneModifyGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneModifyGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, so bind always gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.dialog_phone_modify_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field type before the null check, so a view of the wrong
   * class throws ClassCastException rather than the missing-view error.
   */
  public static DialogPhoneModifyGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etContent;
      BLEditText etContent = (BLEditText) f_2.u(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvModifyTip;
      TextView tvModifyTip = (TextView) f_2.u(id, rootView);
      if (tvModifyTip == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from lookup order only in the root
      // coming first.
      return new DialogPhoneModifyGroupBinding((BLLinearLayout) rootView, etContent, tvModifyTip,
          tvNegative, tvPositive, tvTitle);
    }
    // Example: if etContent and tvModifyTip resolve but tvNegative yields null, id still holds
    // R.id.tvNegative and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
