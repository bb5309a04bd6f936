/*
 * Binds the dialog_phone_invalid_tip layout, which has one required child, the positive button
 * text view, under a BLLinearLayout root. Both inflate overloads call bind, which either returns a
 * binding with a non-null tvPositive or throws a NullPointerException naming that ID.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the BLLinearLayout that bind received as its root.
 */
public final class DialogPhoneInvalidTipBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView tvPositive;

  private DialogPhoneInvalidTipBinding(BLLinearLayout rootView,
      BLTextView tvPositive) {
    this.rootView = rootView;
    this.tvPositive = tvPositive;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneInvalidTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneInvalidTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when attachToParent is true; a
    // null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_invalid_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the error path can only ever report tvPositive.
   */
  public static DialogPhoneInvalidTipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // Casting the root comes after the child lookup, so a wrong root type surfaces as
      // ClassCastException only once tvPositive is found.
      return new DialogPhoneInvalidTipBinding((BLLinearLayout) rootView, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
