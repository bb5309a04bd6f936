/*
 * Binds the dialog_phone_group_command_pop layout, a list plus a mask view, to typed fields. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, then call
 * bind. Bind looks up rvList and then vMask and throws a NullPointerException naming the first one
 * that yields null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout; rvList and vMask are its resolved children, never null in a
 * constructed instance.
 */
public final class DialogPhoneGroupCommandPopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvList;

  public final View vMask;

  private DialogPhoneGroupCommandPopBinding(ConstraintLayout rootView,
      RecyclerView rvList, View vMask) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vMask = vMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneGroupCommandPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneGroupCommandPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_group_command_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so when both views are absent the message names rvList.
   */
  public static DialogPhoneGroupCommandPopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vMask;
      // No cast here because the field's declared type is plain View.
      View vMask = f_2.u(id, rootView);
      if (vMask == null) {
        break missingId;
      }

      // The root cast is the only type check on the root; a root of another class throws
      // ClassCastException.
      return new DialogPhoneGroupCommandPopBinding((ConstraintLayout) rootView, rvList, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
