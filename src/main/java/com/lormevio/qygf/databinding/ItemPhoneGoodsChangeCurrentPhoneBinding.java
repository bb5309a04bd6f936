/*
 * Binds item_phone_goods_change_current_phone, a layout with a LinearLayout root, to six typed
 * children. Unlike the goods bindings that reuse the root as a field, every child here, including
 * the two layout containers, is looked up by id under rootView. bind walks them in declaration
 * order. The first null lookup jumps out of the labeled block and becomes a NullPointerException
 * carrying that view's resource name.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGoodsChangeCurrentPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id rather than taken from the root, so the layout must declare it as a
   * descendant; if both it and clGroup are missing, only clChildRoot is named because its lookup
   * runs first.
   */
  @NonNull
  public final BLConstraintLayout clChildRoot;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  private ItemPhoneGoodsChangeCurrentPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clChildRoot, @NonNull ConstraintLayout clGroup,
      @NonNull ImageView ivIcon, @NonNull TextView tvGroupName, @NonNull TextView tvMsg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clChildRoot = clChildRoot;
    this.clGroup = clGroup;
    this.ivIcon = ivIcon;
    this.tvGroupName = tvGroupName;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGoodsChangeCurrentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGoodsChangeCurrentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_goods_change_current_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGoodsChangeCurrentPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return, so the
    // code after the block runs only when some view was null.
    missingId: {
      id = R.id.clChildRoot;
      BLConstraintLayout clChildRoot = (BLConstraintLayout) ViewFinder.find(id, rootView);
      if (clChildRoot == null) {
        break missingId;
      }

      id = R.id.clGroup;
      ConstraintLayout clGroup = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) ViewFinder.find(id, rootView);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) ViewFinder.find(id, rootView);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root of the wrong type
      // with every child present fails with ClassCastException instead of the missing-view
      // message.
      return new ItemPhoneGoodsChangeCurrentPhoneBinding((LinearLayout) rootView, clChildRoot,
          clGroup, ivIcon, tvGroupName, tvMsg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
