/*
 * Holds typed references to the views of the fragment_bottom_avatar layout, whose root is a
 * BLLinearLayout. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that is already inflated. bind checks eight child IDs in a fixed order, passing each one
 * with the root to f_2.u. It either builds the binding from all eight results or throws an
 * exception that names the first ID whose result was null. Because the constructor is private and
 * bind is its only caller, every returned instance has all eight child fields set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBottomAvatarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete BLLinearLayout type, so callers need no
   * cast.
   */
  private final BLLinearLayout rootView;

  public final ImageView ivAvatarSelect;

  public final ImageView ivCurrentAvatar;

  public final LinearLayout llAvatarContent;

  public final RecyclerView rvList;

  public final TextView tvAvatarContent;

  public final TextView tvAvatarTip;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  private FragmentBottomAvatarBinding(BLLinearLayout rootView,
      ImageView ivAvatarSelect, ImageView ivCurrentAvatar,
      LinearLayout llAvatarContent, RecyclerView rvList,
      TextView tvAvatarContent, TextView tvAvatarTip, TextView tvCancel,
      TextView tvConfirm) {
    this.rootView = rootView;
    this.ivAvatarSelect = ivAvatarSelect;
    this.ivCurrentAvatar = ivCurrentAvatar;
    this.llAvatarContent = llAvatarContent;
    this.rvList = rvList;
    this.tvAvatarContent = tvAvatarContent;
    this.tvAvatarTip = tvAvatarTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the caller must add the returned
   * root to a view hierarchy itself.
   */
  public static FragmentBottomAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomAvatarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and the lines below do any attaching. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a BLLinearLayout because it is cast in the final step. A root of another type
   * throws ClassCastException, and only after all eight child checks have passed.
   */
  public static FragmentBottomAvatarBinding bind(View rootView) {
    int id;
    // id is overwritten before each check, so when a null result breaks out of this block, id
    // still holds the failing ID. For example, if the layout lacks tvCancel, the first six checks
    // pass and the throw runs with id equal to R.id.tvCancel.
    missingId: {
      id = R.id.ivAvatarSelect;
      ImageView ivAvatarSelect = (ImageView) f_2.u(id, rootView);
      if (ivAvatarSelect == null) {
        break missingId;
      }

      id = R.id.ivCurrentAvatar;
      ImageView ivCurrentAvatar = (ImageView) f_2.u(id, rootView);
      if (ivCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.llAvatarContent;
      LinearLayout llAvatarContent = (LinearLayout) f_2.u(id, rootView);
      if (llAvatarContent == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAvatarContent;
      TextView tvAvatarContent = (TextView) f_2.u(id, rootView);
      if (tvAvatarContent == null) {
        break missingId;
      }

      id = R.id.tvAvatarTip;
      TextView tvAvatarTip = (TextView) f_2.u(id, rootView);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) f_2.u(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentBottomAvatarBinding((BLLinearLayout) rootView, ivAvatarSelect,
          ivCurrentAvatar, llAvatarContent, rvList, tvAvatarContent, tvAvatarTip, tvCancel,
          tvConfirm);
    }
    // The number is turned into a resource name only on this failure path, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
