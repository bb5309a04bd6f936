/*
 * Wraps the dialog_phone_group_modify_success layout, whose root is a BLLinearLayout with no child
 * fields, so the binding only exposes that root through getRoot. Both inflate overloads end in
 * bind, which needs no ID lookups.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneGroupModifySuccessBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  private DialogPhoneGroupModifySuccessBinding(BLLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneGroupModifySuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneGroupModifySuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_group_modify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child views to look up, the only check is on the root itself. A null root fails here
   * with a NullPointerException whose message is the parameter name.
   */
  public static DialogPhoneGroupModifySuccessBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than BLLinearLayout throws ClassCastException.
    return new DialogPhoneGroupModifySuccessBinding((BLLinearLayout) rootView);
  }
}
