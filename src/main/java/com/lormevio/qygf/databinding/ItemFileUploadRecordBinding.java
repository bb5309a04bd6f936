/*
 * Binds the item_file_upload_record layout, whose root is a SwipeItemLayout holding a FileSyncView
 * plus a FrameLayout and ImageView for deletion. inflate passes the new tree to bind. bind
 * resolves the three children through f_2.u in turn and throws with the resource name of the first
 * one that comes back null. The root is exposed twice, through getRoot and through the swipeLayout
 * field, and both point at the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.FileSyncView;
import com.lormevio.qygf.widgets.SwipeItemLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemFileUploadRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final FileSyncView fileSyncView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SwipeItemLayout swipeLayout;

  private ItemFileUploadRecordBinding(@NonNull SwipeItemLayout rootView,
      @NonNull FileSyncView fileSyncView, @NonNull FrameLayout flDelete,
      @NonNull ImageView ivDelete, @NonNull SwipeItemLayout swipeLayout) {
    this.rootView = rootView;
    this.fileSyncView = fileSyncView;
    this.flDelete = flDelete;
    this.ivDelete = ivDelete;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by the following addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_file_upload_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fileSyncView;
      FileSyncView fileSyncView = (FileSyncView) f_2.u(R.id.fileSyncView, rootView);
      if (fileSyncView == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = (FrameLayout) f_2.u(R.id.flDelete, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) f_2.u(R.id.ivDelete, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      // swipeLayout is the root itself rather than a looked-up child, so it needs no null check
      // and sets no id. A root of another type fails this cast with ClassCastException before any
      // binding exists.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      return new ItemFileUploadRecordBinding((SwipeItemLayout) rootView, fileSyncView, flDelete,
          ivDelete, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
