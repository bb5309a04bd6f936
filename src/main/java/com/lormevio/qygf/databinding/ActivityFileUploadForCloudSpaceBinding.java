/*
 * Ties the cloud space file upload layout to its views. The root is a NestedScrollView, with a
 * RecyclerView and a StateLayout resolved by id. Both inflate paths end in bind, which builds the
 * binding or throws a NullPointerException naming the missing view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFileUploadForCloudSpaceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout state;

  /**
   * Only bind calls this constructor, after checking that both children are non-null.
   */
  private ActivityFileUploadForCloudSpaceBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvList, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.state = state;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadForCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadForCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation so that bind always gets the NestedScrollView
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_file_upload_for_cloud_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadForCloudSpaceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // rvList is checked before state, so if both are missing the error names rvList.
    missingId: {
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

      // The root must be a NestedScrollView; any other root type throws ClassCastException here
      // once both lookups succeed.
      return new ActivityFileUploadForCloudSpaceBinding((NestedScrollView) rootView, rvList, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
