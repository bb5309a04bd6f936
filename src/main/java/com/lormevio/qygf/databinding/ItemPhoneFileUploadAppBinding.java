/*
 * Binds the item_phone_file_upload_app layout, a ConstraintLayout root with five looked-up child
 * views, to final fields. The root is also exposed as clRoot. inflate builds the tree and hands it
 * to bind. bind resolves flLogo, ivCheck, ivLogo, tvName and tvSize in that order, and throws a
 * NullPointerException naming the first id that yields null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneFileUploadAppBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root rather than by id lookup.
   */
  public final ConstraintLayout clRoot;

  public final FrameLayout flLogo;

  public final ImageView ivCheck;

  public final ImageView ivLogo;

  public final TextView tvName;

  public final TextView tvSize;

  private ItemPhoneFileUploadAppBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, FrameLayout flLogo, ImageView ivCheck,
      ImageView ivLogo, TextView tvName, TextView tvSize) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flLogo = flLogo;
    this.ivCheck = ivCheck;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneFileUploadAppBinding inflate(LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneFileUploadAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_file_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneFileUploadAppBinding bind(View rootView) {
    int id;
    missingId: {
      // Assigned before id is first set. This compiles because no break can occur until id is
      // assigned at the first lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here each null result breaks out with id on the missing view. For example, a missing
      // ivLogo leaves id at R.id.ivLogo, and tvName and tvSize are not checked.
      id = R.id.flLogo;
      FrameLayout flLogo = (FrameLayout) f_2.u(id, rootView);
      if (flLogo == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) f_2.u(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) f_2.u(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) f_2.u(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemPhoneFileUploadAppBinding((ConstraintLayout) rootView, clRoot, flLogo, ivCheck,
          ivLogo, tvName, tvSize);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
