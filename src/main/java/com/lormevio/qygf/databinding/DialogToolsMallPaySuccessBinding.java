/*
 * Binds the dialog_tools_mall_pay_success layout, holding its close ImageView and positive
 * BLTextView under a ConstraintLayout root. Inflate creates the views and passes the root to bind,
 * which returns the holder only when both ids resolve.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogToolsMallPaySuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final BLTextView tvPositive;

  private DialogToolsMallPaySuccessBinding(ConstraintLayout rootView, ImageView ivClose,
      BLTextView tvPositive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPositive = tvPositive;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogToolsMallPaySuccessBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  public static DialogToolsMallPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tools_mall_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogToolsMallPaySuccessBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = ViewFinder.findChildViewById(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast requires the layout to start with a
      // ConstraintLayout.
      return new DialogToolsMallPaySuccessBinding((ConstraintLayout) rootView, ivClose, tvPositive);
    }
    // Only a break gets here, with id set to ivClose or tvPositive, whichever came back null
    // first. If the resources do not know that id, getResourceName throws its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
