/*
 * Wraps the item_phone_add_3 layout in typed references: the inflate overloads build the view tree
 * and pass its root to bind, which looks up five required children and builds the binding only
 * when every one is present. The root is held as a LinearLayout, and every field is final, so one
 * binding stays tied to one inflated tree.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAdd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BLLinearLayout, so bind's cast fails with ClassCastException if the layout puts a
   * different view class under this id.
   */
  @NonNull
  public final BLLinearLayout clAddPhone;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final TextView tvPhoneName;

  private ItemPhoneAdd3Binding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout clAddPhone, @NonNull ConstraintLayout clPhoneMsg,
      @NonNull ImageView ivPhoneVipLevel, @NonNull BLTextView tvAdd,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.clAddPhone = clAddPhone;
    this.clPhoneMsg = clPhoneMsg;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.tvAdd = tvAdd;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAdd3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAdd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the inflater returns the
    // layout's root instead of parent, and bind needs that root. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.item_phone_add_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAdd3Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    missingId: {
      // The lookups go in field order, and only the first missing view is reported; with
      // clAddPhone and tvAdd both absent, the message names clAddPhone.
      id = R.id.clAddPhone;
      BLLinearLayout clAddPhone = (BLLinearLayout) f_2.u(id, rootView);
      if (clAddPhone == null) {
        break missingId;
      }

      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneMsg == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = (ImageView) f_2.u(id, rootView);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      BLTextView tvAdd = (BLTextView) f_2.u(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = (TextView) f_2.u(id, rootView);
      if (tvPhoneName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before any ClassCastException from a root that is not a LinearLayout.
      return new ItemPhoneAdd3Binding((LinearLayout) rootView, clAddPhone, clPhoneMsg,
          ivPhoneVipLevel, tvAdd, tvPhoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
