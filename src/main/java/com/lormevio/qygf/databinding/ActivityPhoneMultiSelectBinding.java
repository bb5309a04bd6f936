/*
 * Wraps the activity_phone_multi_select layout in a holder with typed, final fields for its five
 * named child views and its ConstraintLayout root. Inflation and lookup run in one pass: inflate
 * builds the view tree, and bind turns it into the holder or throws.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneMultiSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox cbAll;

  public final ConstraintLayout clBottomRoot;

  public final RecyclerView rvGroups;

  public final StateLayout state;

  public final BLTextView tvConfirm;

  private ActivityPhoneMultiSelectBinding(ConstraintLayout rootView, CheckBox cbAll,
      ConstraintLayout clBottomRoot, RecyclerView rvGroups, StateLayout state,
      BLTextView tvConfirm) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottomRoot = clBottomRoot;
    this.rvGroups = rvGroups;
    this.state = state;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Besides the root, clBottomRoot is also cast to ConstraintLayout. A view with that id of
   * another type fails with ClassCastException, not with the missing-view message.
   */
  public static ActivityPhoneMultiSelectBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // With five checks, at most five f_2.u calls run. A null cbAll exits after one call, with id
    // equal to R.id.cbAll.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottomRoot;
      ConstraintLayout clBottomRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clBottomRoot == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = (RecyclerView) f_2.u(id, rootView);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityPhoneMultiSelectBinding((ConstraintLayout) rootView, cbAll, clBottomRoot,
          rvGroups, state, tvConfirm);
    }
    // The message is built only on the failure path, so a successful bind never touches the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPhoneMultiSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneMultiSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only informs inflation; the root is attached solely by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_phone_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so on failure the parent keeps the added root.
    return bind(root);
  }
}
