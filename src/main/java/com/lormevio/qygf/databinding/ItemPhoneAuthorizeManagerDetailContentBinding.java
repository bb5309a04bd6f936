/*
 * Binds the item_phone_authorize_manager_detail_content layout, which holds two BLTextView
 * children, tvId and tvName, under a ConstraintLayout root. inflate builds the tree and bind
 * resolves both ids in that order, throwing a NullPointerException that names the first id not
 * found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAuthorizeManagerDetailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are BLTextView, so bind's casts throw ClassCastException if the layout puts a
   * plain TextView under either id.
   */
  @NonNull
  public final BLTextView tvId;

  @NonNull
  public final BLTextView tvName;

  private ItemPhoneAuthorizeManagerDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvId, @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the item root instead of parent,
    // and attaching is done by hand below. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_phone_authorize_manager_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerDetailContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.tvId;
      BLTextView tvId = (BLTextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      // Only reached when tvId was found, so with both views absent the message names tvId.
      id = R.id.tvName;
      BLTextView tvName = (BLTextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported ahead of a root that
      // is not a ConstraintLayout.
      return new ItemPhoneAuthorizeManagerDetailContentBinding((ConstraintLayout) rootView, tvId,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
