/*
 * Exposes the six child views of the item_phone_change_server_room layout, under a BLLinearLayout
 * root, as final typed fields. The inflate overloads build the tree from the layout resource and
 * pass it to bind. bind resolves the ids in a fixed order and refuses to build a binding if any is
 * missing, throwing a NullPointerException with that id's resource name. Because the constructor
 * is private, bind is the only place an instance is created.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneChangeServerRoomBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind; getRoot returns it.
   */
  private final BLLinearLayout rootView;

  public final BLConstraintLayout clServerRoom;

  public final LinearLayout llCurrentServerRoom;

  public final TextView tvCurrentServerRoom;

  public final TextView tvServerNameKey;

  public final TextView tvServerRoom;

  public final TextView tvTitle;

  private ItemPhoneChangeServerRoomBinding(BLLinearLayout rootView,
      BLConstraintLayout clServerRoom, LinearLayout llCurrentServerRoom,
      TextView tvCurrentServerRoom, TextView tvServerNameKey,
      TextView tvServerRoom, TextView tvTitle) {
    this.rootView = rootView;
    this.clServerRoom = clServerRoom;
    this.llCurrentServerRoom = llCurrentServerRoom;
    this.tvCurrentServerRoom = tvCurrentServerRoom;
    this.tvServerNameKey = tvServerNameKey;
    this.tvServerRoom = tvServerRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneChangeServerRoomBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneChangeServerRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_change_server_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneChangeServerRoomBinding bind(View rootView) {
    int id;
    // Resolution runs clServerRoom first and tvTitle last. For example, if tvServerNameKey is
    // missing, the break happens with id set to R.id.tvServerNameKey, and tvServerRoom and tvTitle
    // are never checked.
    missingId: {
      id = R.id.clServerRoom;
      BLConstraintLayout clServerRoom = (BLConstraintLayout) f_2.u(id, rootView);
      if (clServerRoom == null) {
        break missingId;
      }

      id = R.id.llCurrentServerRoom;
      LinearLayout llCurrentServerRoom = (LinearLayout) f_2.u(id, rootView);
      if (llCurrentServerRoom == null) {
        break missingId;
      }

      id = R.id.tvCurrentServerRoom;
      TextView tvCurrentServerRoom = (TextView) f_2.u(id, rootView);
      if (tvCurrentServerRoom == null) {
        break missingId;
      }

      id = R.id.tvServerNameKey;
      TextView tvServerNameKey = (TextView) f_2.u(id, rootView);
      if (tvServerNameKey == null) {
        break missingId;
      }

      id = R.id.tvServerRoom;
      TextView tvServerRoom = (TextView) f_2.u(id, rootView);
      if (tvServerRoom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a BLLinearLayout, or this
      // cast throws ClassCastException.
      return new ItemPhoneChangeServerRoomBinding((BLLinearLayout) rootView, clServerRoom,
          llCurrentServerRoom, tvCurrentServerRoom, tvServerNameKey, tvServerRoom, tvTitle);
    }
    // Reached only through a break; the resource name of the last id tried is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
