/*
 * Binds the layout_upload_file_empty layout, whose root is a NestedScrollView holding an ImageView
 * and a TextView. bind looks up iv and then msg, and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutUploadFileEmptyBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ImageView iv;

  public final TextView msg;

  private LayoutUploadFileEmptyBinding(NestedScrollView rootView, ImageView iv, TextView msg) {
    this.rootView = rootView;
    this.iv = iv;
    this.msg = msg;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static LayoutUploadFileEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent by hand when asked, so parent must
   * be non-null in that case.
   */
  public static LayoutUploadFileEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upload_file_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutUploadFileEmptyBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) f_2.u(id, rootView);
      if (iv == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = (TextView) f_2.u(id, rootView);
      if (msg == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a NestedScrollView throws a
      // ClassCastException here.
      return new LayoutUploadFileEmptyBinding((NestedScrollView) rootView, iv, msg);
    }
    // If both iv and msg are missing, only iv is named, since the check for msg never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
