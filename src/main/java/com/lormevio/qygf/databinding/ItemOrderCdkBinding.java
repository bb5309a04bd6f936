/*
 * Turns the item_order_cdk layout into typed view references: inflate creates the view tree and
 * bind looks up ivCdkCopy and then tvCdk. bind throws a NullPointerException naming the first id
 * it cannot find, and otherwise keeps the root, cast to ConstraintLayout, as the result of
 * getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderCdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCdkCopy;

  @NonNull
  public final TextView tvCdk;

  private ItemOrderCdkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCdkCopy,
      @NonNull TextView tvCdk) {
    this.rootView = rootView;
    this.ivCdkCopy = ivCdkCopy;
    this.tvCdk = tvCdk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below, so the
    // returned view is always the item root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_order_cdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCdkBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    missingId: {
      // The lookups run in field order, so if both views are absent the message names ivCdkCopy.
      id = R.id.ivCdkCopy;
      ImageView ivCdkCopy = (ImageView) f_2.u(id, rootView);
      if (ivCdkCopy == null) {
        break missingId;
      }

      id = R.id.tvCdk;
      TextView tvCdk = (TextView) f_2.u(id, rootView);
      if (tvCdk == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // any ClassCastException from a root of the wrong type.
      return new ItemOrderCdkBinding((ConstraintLayout) rootView, ivCdkCopy, tvCdk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
