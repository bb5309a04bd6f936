/*
 * Holds the views of an item_phone_multi_select_child row: the ConstraintLayout root, also exposed
 * as clChildRoot, plus one ImageView and three TextViews. inflate builds the tree and calls bind.
 * bind reuses the root for clChildRoot, then resolves ivIcon, tvMsg, tvName and tvStatus through
 * f_2.u, and throws a NullPointerException naming the first id that comes back null.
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

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneMultiSelectChildBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is taken from the root, not looked up.
   */
  @NonNull
  public final ConstraintLayout clChildRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemPhoneMultiSelectChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChildRoot, @NonNull ImageView ivIcon, @NonNull TextView tvMsg,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clChildRoot = clChildRoot;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneMultiSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneMultiSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_multi_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneMultiSelectChildBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup and needs no null check, so a root of another type
      // throws ClassCastException here, before ivIcon is tried. Every break comes after id is
      // assigned, so the throw below always has an id.
      ConstraintLayout clChildRoot = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) f_2.u(id, rootView);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) f_2.u(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemPhoneMultiSelectChildBinding((ConstraintLayout) rootView, clChildRoot, ivIcon,
          tvMsg, tvName, tvStatus);
    }
    // Example: if tvName is absent, ivIcon and tvMsg pass, id is R.id.tvName at the break, and the
    // message names it; tvStatus is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
