/*
 * Binds the fragment_phone_server_room_dialog layout, whose root is a BLLinearLayout. Callers get
 * an instance only through bind, either directly on an existing tree or through the inflate
 * overloads. Those overloads inflate without attaching, add the root to the parent when asked, and
 * then bind it. bind requires five children, checked in order: flClose, ivClose, rvList, tvConfirm
 * and tvTitle. The first null return aborts with a NullPointerException naming that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneServerRoomDialogBinding implements ViewBinding {
  /**
   * Held as BLLinearLayout, and bind casts to that class, so a layout with any other root fails
   * there.
   */
  private final BLLinearLayout rootView;

  public final FrameLayout flClose;

  public final ImageView ivClose;

  public final RecyclerView rvList;

  public final BLTextView tvConfirm;

  public final TextView tvTitle;

  private FragmentPhoneServerRoomDialogBinding(BLLinearLayout rootView,
      FrameLayout flClose, ImageView ivClose, RecyclerView rvList,
      BLTextView tvConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPhoneServerRoomDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params during inflation even when attachToParent is false. A
   * null parent with attachToParent true makes addView throw.
   */
  public static FragmentPhoneServerRoomDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_server_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If flClose and ivClose both resolve but rvList is missing, the block is left with id set to
   * R.id.rvList, and tvConfirm and tvTitle are never checked.
   */
  public static FragmentPhoneServerRoomDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = f_2.u(id, rootView);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five checks pass; a root that is not a BLLinearLayout fails the
      // cast here.
      return new FragmentPhoneServerRoomDialogBinding((BLLinearLayout) rootView, flClose, ivClose,
          rvList, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
