/*
 * Binds the item_phone_renew_phone_info layout, whose root is a BLLinearLayout from the
 * com.noober.background library, to three text views: tvId, tvName and tvVip. Both inflate
 * overloads finish in bind, which looks them up in that order and throws on the first one missing,
 * so a returned binding holds all three.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneRenewPhoneInfoBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVip;

  private ItemPhoneRenewPhoneInfoBinding(@NonNull BLLinearLayout rootView, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewPhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewPhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, so the inflated item root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.item_phone_renew_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewPhoneInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Breaking out of this block skips the constructor call; with tvId found but tvName absent, id
    // is R.id.tvName when the throw runs.
    missingId: {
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

      id = R.id.tvVip;
      TextView tvVip = (TextView) f_2.u(id, rootView);
      if (tvVip == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, as getRoot returns that type; any other root makes this
      // cast throw ClassCastException.
      return new ItemPhoneRenewPhoneInfoBinding((BLLinearLayout) rootView, tvId, tvName, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
