/*
 * Binds an item_phone_group_manager layout: a ConstraintLayout root with a CheckBox, a group
 * container, three icons, a nested RecyclerView and two TextViews. inflate builds the tree and
 * calls bind. bind resolves each child id through f_2.u in field order, stops at the first null
 * and throws a NullPointerException naming that id, so a returned binding never holds a null
 * field. clParentRoot is not looked up; bind fills it with the root itself.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGroupManagerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clGroup;

  /**
   * Same object as rootView and getRoot(); bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clParentRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvName;

  private ItemPhoneGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clGroup,
      @NonNull ConstraintLayout clParentRoot, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull RecyclerView rvChild,
      @NonNull TextView tvExpand, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clGroup = clGroup;
    this.clParentRoot = clParentRoot;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.rvChild = rvChild;
    this.tvExpand = tvExpand;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: nothing is attached, and bind runs on the bare inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root instead of the parent, which is the view bind
    // expects. The manual addView then attaches it, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGroupManagerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks here with id naming it; only a full pass reaches the return inside
    // the block.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = (CheckBox) f_2.u(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.clGroup;
      ConstraintLayout clGroup = (ConstraintLayout) f_2.u(id, rootView);
      if (clGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. That happens after
      // cbSelect and clGroup are checked, so one of those missing is reported first.
      ConstraintLayout clParentRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) f_2.u(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) f_2.u(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) f_2.u(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = (RecyclerView) f_2.u(id, rootView);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = (TextView) f_2.u(id, rootView);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPhoneGroupManagerBinding((ConstraintLayout) rootView, cbSelect, clGroup,
          clParentRoot, ivArrow, ivDelete, ivEdit, rvChild, tvExpand, tvName);
    }
    // Example: if rvChild is absent, ivArrow, ivDelete and ivEdit pass, id is R.id.rvChild at the
    // break, and the message carries that id's resource name; tvExpand and tvName are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
