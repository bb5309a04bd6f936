/*
 * Holds typed references to the five child views of an item_phone_group_detail layout, whose root
 * is a BLConstraintLayout. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up each child id through f_2.u in field order and builds the binding only when all of
 * them are non-null; otherwise it throws a NullPointerException naming the first missing id.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGroupDetailBinding implements ViewBinding {

  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final BLTextView tvModify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemPhoneGroupDetailBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivPhone, @NonNull TextView tvId, @NonNull BLTextView tvModify,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.tvId = tvId;
    this.tvModify = tvModify;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than the parent. addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGroupDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Control reaches the throw below only through a break, with id set to the lookup that
    // returned null.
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

      id = R.id.tvModify;
      BLTextView tvModify = (BLTextView) f_2.u(id, rootView);
      if (tvModify == null) {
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

      // The root is cast to BLConstraintLayout only here, so a root of any other type throws
      // ClassCastException after all five lookups have passed.
      return new ItemPhoneGroupDetailBinding((BLConstraintLayout) rootView, ivPhone, tvId, tvModify,
          tvName, tvTime);
    }
    // Example: with tvModify absent, ivPhone and tvId pass, the break leaves id as R.id.tvModify,
    // and tvName and tvTime are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
