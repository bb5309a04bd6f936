/*
 * Wraps the item_phone_authorize_manager_detail_title layout, which exposes no child views:
 * inflate builds the tree, and bind only checks the root for null and casts it.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAuthorizeManagerDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPhoneAuthorizeManagerDetailTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts; parent only lends layout
    // params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_phone_authorize_manager_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailTitleBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this is the only null check, and its message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemPhoneAuthorizeManagerDetailTitleBinding((ConstraintLayout) rootView);
  }
}
