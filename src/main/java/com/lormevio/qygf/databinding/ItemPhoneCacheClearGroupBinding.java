/*
 * Gives typed access to the views of the item_phone_cache_clear_group layout. Its root doubles as
 * clParentRoot, and its rvChild field is a nested RecyclerView. inflate builds the tree from the
 * layout resource and passes it to bind. bind resolves six child ids in order and aborts with a
 * NullPointerException that names the first one missing. The fields are final and set once in the
 * private constructor, so a returned binding never holds a null view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneCacheClearGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox cbSelect;

  public final ConstraintLayout clGroup;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root rather than looking it up
   * by id.
   */
  public final ConstraintLayout clParentRoot;

  public final ImageView ivArrow;

  public final RecyclerView rvChild;

  public final TextView tvName;

  public final TextView tvSelectedNum;

  private ItemPhoneCacheClearGroupBinding(ConstraintLayout rootView,
      CheckBox cbSelect, ConstraintLayout clGroup,
      ConstraintLayout clParentRoot, ImageView ivArrow,
      RecyclerView rvChild, TextView tvName, TextView tvSelectedNum) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clGroup = clGroup;
    this.clParentRoot = clParentRoot;
    this.ivArrow = ivArrow;
    this.rvChild = rvChild;
    this.tvName = tvName;
    this.tvSelectedNum = tvSelectedNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneCacheClearGroupBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneCacheClearGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added here by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_cache_clear_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneCacheClearGroupBinding bind(View rootView) {
    int id;
    // A null result at any step breaks out with id still holding that step's id, so the throw
    // below names the first missing view. Later ids are not checked.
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

      // Taken straight from the root with a cast, so there is no null check and id does not
      // change. A root that is not a ConstraintLayout fails here with ClassCastException.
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

      id = R.id.tvSelectedNum;
      TextView tvSelectedNum = (TextView) f_2.u(id, rootView);
      if (tvSelectedNum == null) {
        break missingId;
      }

      return new ItemPhoneCacheClearGroupBinding((ConstraintLayout) rootView, cbSelect, clGroup,
          clParentRoot, ivArrow, rvChild, tvName, tvSelectedNum);
    }
    // Reached only through a break. Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
