/*
 * Binds the layout_order_list_empty view: a NestedScrollView root containing an ImageView, a
 * TextView and a BLTextView tvBuy. inflate creates the root without attaching, optionally adds it
 * to a parent, and calls bind. bind looks up the three children in order and builds the binding
 * only when all are present.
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

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutOrderListEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView msg;

  @NonNull
  public final BLTextView tvBuy;

  private LayoutOrderListEmptyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iv,
      @NonNull TextView msg, @NonNull BLTextView tvBuy) {
    this.rootView = rootView;
    this.iv = iv;
    this.msg = msg;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets its layout params apply to the root even though the inflater itself
    // does not attach it.
    View root = inflater.inflate(R.layout.layout_order_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup at any step breaks out with id set to that step's ID; for instance, a layout
      // lacking only tvBuy produces a message naming tvBuy's resource.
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

      id = R.id.tvBuy;
      BLTextView tvBuy = (BLTextView) f_2.u(id, rootView);
      if (tvBuy == null) {
        break missingId;
      }

      // No binding is created until all three views are found, so every public field is non-null
      // once construction succeeds.
      return new LayoutOrderListEmptyBinding((NestedScrollView) rootView, iv, msg, tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
