/*
 * Binds the item_phone_pool layout: both inflate overloads end in bind, which looks up the
 * ivSelected image and the tvPoolName text under the FrameLayout root, in that order. The first
 * lookup that returns null stops the chain and becomes a NullPointerException that names the
 * resource of that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePoolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvPoolName;

  private ItemPhonePoolBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvPoolName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvPoolName = tvPoolName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value the item's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_phone_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePoolBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // If ivSelected is missing, id is still R.id.ivSelected at the break, and tvPoolName is never
    // looked up.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) f_2.u(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvPoolName;
      TextView tvPoolName = (TextView) f_2.u(id, rootView);
      if (tvPoolName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemPhonePoolBinding((FrameLayout) rootView, ivSelected, tvPoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
