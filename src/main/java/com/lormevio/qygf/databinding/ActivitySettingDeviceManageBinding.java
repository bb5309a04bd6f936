/*
 * Gives typed access to the activity_setting_device_manage layout, whose root is a StateLayout
 * holding a RecyclerView and a title TextView. bind finds rvList and tvTitle by id and reuses the
 * root for the state field, so only two lookups can fail. Either failure throws a
 * NullPointerException naming that id, and success returns a binding built by the private
 * constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingDeviceManageBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Refers to the same object as rootView, so calls made through state and through getRoot act on
   * one view.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingDeviceManageBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView rvList, @NonNull StateLayout state, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.state = state;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the StateLayout itself. addView
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // No id is assigned for state, so the root itself can never be the reported absent view. A
    // failed tvTitle lookup reports R.id.tvTitle.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // The root view itself is the state layout.
      StateLayout state = (StateLayout) rootView;

      // The StateLayout cast for state has already run by this point, so a root of another type
      // throws ClassCastException before tvTitle is checked.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to StateLayout a second time here, and both casts yield the same
      // reference.
      return new ActivitySettingDeviceManageBinding((StateLayout) rootView, rvList, state, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the id left by the failed lookup, either R.id.rvList or R.id.tvTitle, into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
