/*
 * Gives typed, final access to the six child views of the activity_phone_manager_for_file layout
 * and to its ConstraintLayout root. An inflate call creates the layout and passes the root to
 * bind. bind checks each id through f_2.u in turn and throws on the first null before any instance
 * exists, so a returned binding has every field set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneManagerForFileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox cbAll;

  public final RecyclerView rvList;

  public final StateLayout state;

  public final TextView tvInstall;

  public final TextView tvListStatusQuestion;

  public final View vMask;

  private ActivityPhoneManagerForFileBinding(ConstraintLayout rootView, CheckBox cbAll,
      RecyclerView rvList, StateLayout state, TextView tvInstall, TextView tvListStatusQuestion,
      View vMask) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.rvList = rvList;
    this.state = state;
    this.tvInstall = tvInstall;
    this.tvListStatusQuestion = tvListStatusQuestion;
    this.vMask = vMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters only for reporting: if both tvInstall and vMask are null, the message names
   * tvInstall because it is checked first.
   */
  public static ActivityPhoneManagerForFileBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = (TextView) f_2.u(id, rootView);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvListStatusQuestion;
      TextView tvListStatusQuestion = (TextView) f_2.u(id, rootView);
      if (tvListStatusQuestion == null) {
        break missingId;
      }

      id = R.id.vMask;
      // vMask keeps the plain View type, so its result needs no cast and only the null check can
      // reject it.
      View vMask = f_2.u(id, rootView);
      if (vMask == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityPhoneManagerForFileBinding((ConstraintLayout) rootView, cbAll, rvList, state,
          tvInstall, tvListStatusQuestion, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPhoneManagerForFileBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent gives a root with no parent-derived layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneManagerForFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_manager_for_file, parent, false);
    // addView on a null parent throws here, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
