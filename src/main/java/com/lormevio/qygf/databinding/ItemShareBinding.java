/*
 * Binds the item_share layout: bind treats the BLConstraintLayout root as clRoot too, then looks
 * up ivIcon and tvName by id. The two inflate overloads build the tree and pass the root to bind,
 * and the first missing child ends bind with a NullPointerException carrying that id's resource
 * name.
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
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemShareBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout params; attachment comes below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      // clRoot is the root itself, taken by a cast rather than a lookup, so it never triggers the
      // throw and refers to the same object as rootView.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The same root appears twice here, as rootView and as clRoot.
      return new ItemShareBinding((BLConstraintLayout) rootView, clRoot, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
