/*
 * Binds the fragment_phone_play_pro_phone_list_dialog layout, rooted at a LinearLayout that holds
 * two RecyclerViews, a StateLayout, a BLTextView title and a plain View. The one-argument inflate
 * delegates to the three-argument one. That overload inflates detached, adds the root to the
 * parent only if asked, and calls bind. bind checks the five ids in order and either builds the
 * binding or throws naming the first one missing.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhonePlayProPhoneListDialogBinding implements ViewBinding {
  /**
   * Holds the LinearLayout that bind cast from its argument; it is reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public final RecyclerView rvGroup;

  public final RecyclerView rvPhone;

  public final StateLayout state;

  public final BLTextView tvTitle;

  public final View vTopBarrier;

  private FragmentPhonePlayProPhoneListDialogBinding(LinearLayout rootView,
      RecyclerView rvGroup, RecyclerView rvPhone, StateLayout state,
      BLTextView tvTitle, View vTopBarrier) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
    this.rvPhone = rvPhone;
    this.state = state;
    this.tvTitle = tvTitle;
    this.vTopBarrier = vTopBarrier;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPhonePlayProPhoneListDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhonePlayProPhoneListDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_play_pro_phone_list_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rvGroup is checked before rvPhone, then state, tvTitle and vTopBarrier. If both RecyclerViews
   * are missing, the message names rvGroup, since the block is left at the first null.
   */
  public static FragmentPhonePlayProPhoneListDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rvGroup;
      RecyclerView rvGroup = f_2.u(id, rootView);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rvPhone;
      RecyclerView rvPhone = f_2.u(id, rootView);
      if (rvPhone == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = f_2.u(id, rootView);
      if (vTopBarrier == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. rvGroup and rvPhone share
      // a type, so swapping them would still compile but would bind each field to the other list.
      return new FragmentPhonePlayProPhoneListDialogBinding((LinearLayout) rootView, rvGroup,
          rvPhone, state, tvTitle, vTopBarrier);
    }
    // getResourceName needs an id known to rootView's resources; otherwise it throws
    // Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
