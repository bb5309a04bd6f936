/*
 * Holds typed references for item_device_manage_device: a ConstraintLayout root with an ImageView
 * ivDelete and three text views. bind checks ivDelete, tvCurrentStatus, tvMsg and tvName in that
 * order. It stops at the first null result with a NullPointerException naming that id, and
 * otherwise constructs the holder. The inflate overloads inflate the layout and pass the root to
 * bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceManageDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  private ItemDeviceManageDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvCurrentStatus, @NonNull TextView tvMsg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach give a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the add below is the only place the root joins parent, and it
    // happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_device_manage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManageDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Trace: if ivDelete and tvCurrentStatus are non-null but tvMsg is null, the break leaves id
    // as R.id.tvMsg and tvName is never checked.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) f_2.u(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = (TextView) f_2.u(id, rootView);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) f_2.u(id, rootView);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root cast to ConstraintLayout fails with
      // ClassCastException for another root type.
      return new ItemDeviceManageDeviceBinding((ConstraintLayout) rootView, ivDelete,
          tvCurrentStatus, tvMsg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
