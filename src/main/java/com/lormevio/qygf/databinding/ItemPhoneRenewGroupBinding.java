/*
 * Binds the item_phone_renew_group layout: inflate builds the tree and bind collects ivArrow,
 * tvGroupName, tvNum and vBarrier by id under the ConstraintLayout root. Lookups run in that order
 * and the first null ends them with a NullPointerException naming the missing id, so a returned
 * binding has all four views set.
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

public final class ItemPhoneRenewGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vBarrier;

  private ItemPhoneRenewGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvGroupName, @NonNull TextView tvNum,
      @NonNull View vBarrier) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvGroupName = tvGroupName;
    this.tvNum = tvNum;
    this.vBarrier = vBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the item root, which bind must receive
    // to cast it and search below it.
    View root = inflater.inflate(R.layout.item_phone_renew_group, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewGroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) f_2.u(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) f_2.u(id, rootView);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) f_2.u(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vBarrier;
      // No cast is applied because the field is typed as View, so any view with this id is
      // accepted.
      View vBarrier = f_2.u(id, rootView);
      if (vBarrier == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPhoneRenewGroupBinding((ConstraintLayout) rootView, ivArrow, tvGroupName,
          tvNum, vBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
