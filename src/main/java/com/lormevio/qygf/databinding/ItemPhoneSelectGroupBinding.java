/*
 * Binds the item_phone_select_group layout: bind looks up the clGroup container by id, takes the
 * ConstraintLayout root as clParentRoot, then looks up ivArrow, rvChild and tvName. Both inflate
 * overloads feed their root to bind, which throws on the first view missing, so a returned binding
 * holds the group header views and the rvChild RecyclerView together with the root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneSelectGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ConstraintLayout clParentRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvName;

  private ItemPhoneSelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull ConstraintLayout clParentRoot,
      @NonNull ImageView ivArrow, @NonNull RecyclerView rvChild, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.clParentRoot = clParentRoot;
    this.ivArrow = ivArrow;
    this.rvChild = rvChild;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item root that bind needs to cast
    // and search under.
    View root = inflater.inflate(R.layout.item_phone_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectGroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      // clGroup is the only ConstraintLayout here found by id; the root, also a ConstraintLayout,
      // is taken separately below.
      id = R.id.clGroup;
      ConstraintLayout clGroup = (ConstraintLayout) f_2.u(id, rootView);
      if (clGroup == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it cannot break out; id stays R.id.clGroup
      // until the next lookup and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clParentRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) f_2.u(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = (RecyclerView) f_2.u(id, rootView);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // clParentRoot and rootView end up as the same view, since both come from casting the one
      // root.
      return new ItemPhoneSelectGroupBinding((ConstraintLayout) rootView, clGroup, clParentRoot,
          ivArrow, rvChild, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
