/*
 * Binds the layout_mine_msg_list_empty view, a NestedScrollView root with an ImageView and a
 * TextView. inflate creates and optionally attaches the tree. bind then looks up the two children
 * in order and either builds the binding or throws a NullPointerException naming the first ID it
 * could not resolve.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMineMsgListEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView msg;

  private LayoutMineMsgListEmptyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iv,
      @NonNull TextView msg) {
    this.rootView = rootView;
    this.iv = iv;
    this.msg = msg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineMsgListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMsgListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_msg_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMsgListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // For example, if iv is found but msg is not, the break happens with id equal to R.id.msg, and
    // the message carries the resource name of msg.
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

      // Both children were checked non-null, so the @NonNull fields hold real views; only the root
      // cast can still fail, with ClassCastException.
      return new LayoutMineMsgListEmptyBinding((NestedScrollView) rootView, iv, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
