/*
 * Wraps the dialog_home_menu_pop layout in a holder for a RecyclerView list and a mask view, with
 * a ConstraintLayout root. inflate hands the new tree to bind, which requires both ids to resolve
 * before it builds the holder.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogHomeMenuPopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvList;

  /**
   * Typed as plain View, so bind takes the lookup result without a cast.
   */
  public final View vMask;

  private DialogHomeMenuPopBinding(ConstraintLayout rootView,
      RecyclerView rvList, View vMask) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vMask = vMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogHomeMenuPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHomeMenuPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHomeMenuPopBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = f_2.u(id, rootView);
      if (vMask == null) {
        break missingId;
      }

      // If rvList is found but vMask is not, the break leaves id at R.id.vMask and the exception
      // names vMask; reaching this line means both views were found.
      return new DialogHomeMenuPopBinding((ConstraintLayout) rootView, rvList, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
