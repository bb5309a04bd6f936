/*
 * Binds the dialog_phone_modify_name layout, an edit field, negative and positive buttons and a
 * title view, to typed fields. Both inflate overloads call bind after optionally adding the root
 * to the parent. Bind resolves four IDs in the order etContent, tvNegative, tvPositive,
 * tvPrivacyTitle and throws a NullPointerException naming the first that yields null. It shares
 * the etContent, tvNegative and tvPositive field names and types with the modify-group binding but
 * has no tip line.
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
 * The root and all four child fields are set once in the private constructor and never change.
 */
public final class DialogPhoneModifyNameBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLEditText etContent;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvPrivacyTitle;

  private DialogPhoneModifyNameBinding(BLLinearLayout rootView,
      BLEditText etContent, BLTextView tvNegative, BLTextView tvPositive,
      TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneModifyNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneModifyNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException after
    // inflation has already run.
    View root = inflater.inflate(R.layout.dialog_phone_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block means no binding is built unless every lookup in it succeeds.
   */
  public static DialogPhoneModifyNameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etContent;
      BLEditText etContent = (BLEditText) f_2.u(id, rootView);
      if (etContent == null) {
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

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = (TextView) f_2.u(id, rootView);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout here; any other root class throws ClassCastException.
      return new DialogPhoneModifyNameBinding((BLLinearLayout) rootView, etContent, tvNegative,
          tvPositive, tvPrivacyTitle);
    }
    // id names the last lookup tried. For example, a missing tvPrivacyTitle is reported only after
    // the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
