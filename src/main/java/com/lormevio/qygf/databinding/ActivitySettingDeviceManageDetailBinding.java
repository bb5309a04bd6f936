/*
 * Gives typed access to a RecyclerView and a BLTextView in the
 * activity_setting_device_manage_detail layout under a LinearLayout root. inflate creates the tree
 * and passes its root to bind, which looks up rvList and then tvDelete. It constructs the binding
 * only if both are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingDeviceManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvDelete;

  /**
   * Private, so instances come only from bind after both lookups have returned views.
   */
  private ActivitySettingDeviceManageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull BLTextView tvDelete) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDeviceManageDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDeviceManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so root is the inflated LinearLayout. The optional addView
    // then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_device_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDeviceManageDetailBinding bind(@NonNull View rootView) {
    int id;
    // With rvList absent, the block exits at the first break, so tvDelete is never looked up and
    // the message names rvList.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = (BLTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySettingDeviceManageDetailBinding((LinearLayout) rootView, rvList,
          tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind's @NonNull result is kept by throwing rather than returning null when a view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
