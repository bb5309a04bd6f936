/*
 * Binds the item_phone_renew_multi_select_phone layout: bind looks up ivPhone, tvId, tvName and
 * tvTime by id under the ConstraintLayout root and stores them with it, while both inflate
 * overloads build the tree and pass its root to bind. A missing child stops the lookups at that
 * view and throws a NullPointerException that carries its resource name.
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

public final class ItemPhoneRenewMultiSelectPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemPhoneRenewMultiSelectPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPhone, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewMultiSelectPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewMultiSelectPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only; attaching is left to the check below so
    // bind gets the item root, not the parent.
    View root = inflater.inflate(R.layout.item_phone_renew_multi_select_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewMultiSelectPhoneBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Each lookup sets id before its null check; for example, if only tvTime is absent, the first
    // three lookups succeed and the break reports R.id.tvTime.
    missingId: {
      id = R.id.ivPhone;
      ImageView ivPhone = (ImageView) f_2.u(id, rootView);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) f_2.u(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new ItemPhoneRenewMultiSelectPhoneBinding((ConstraintLayout) rootView, ivPhone, tvId,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
