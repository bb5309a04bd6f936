/*
 * Binds the item_phone_select_child layout: bind takes the ConstraintLayout root, exposes it a
 * second time as clChildRoot, and looks up ivIcon, tvId, tvMsg, tvName and tvStatus by id in that
 * order. Both inflate overloads end in bind, and the first lookup that returns null turns into a
 * NullPointerException naming that id, so a returned binding has every field set.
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

public final class ItemPhoneSelectChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChildRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemPhoneSelectChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChildRoot, @NonNull ImageView ivIcon, @NonNull TextView tvId,
      @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clChildRoot = clChildRoot;
    this.ivIcon = ivIcon;
    this.tvId = tvId;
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
  public static ItemPhoneSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below when asked,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectChildBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      // clChildRoot is the root itself, reached by a cast and not by a lookup, so it can never
      // take the break and refers to the same object as rootView; a root of another type throws
      // ClassCastException here before any lookup.
      ConstraintLayout clChildRoot = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      // If tvMsg is missing, the break leaves id at R.id.tvMsg and tvName and tvStatus are never
      // looked up.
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

      // The cast here repeats the one made for clChildRoot, so both fields end up with the same
      // view.
      return new ItemPhoneSelectChildBinding((ConstraintLayout) rootView, clChildRoot, ivIcon, tvId,
          tvMsg, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
