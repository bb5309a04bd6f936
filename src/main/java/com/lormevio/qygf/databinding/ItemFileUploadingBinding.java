/*
 * Binds the item_file_uploading layout: a SwipeItemLayout root around a FileUploadView and a
 * FrameLayout and ImageView used for deletion. Both inflate overloads end in bind, which fetches
 * the three children through f_2.u in a fixed order. The binding is constructed only once none of
 * them is null; the first null aborts with a NullPointerException carrying that view's resource
 * name. getRoot and swipeLayout return the same SwipeItemLayout.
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
import com.lormevio.qygf.widgets.FileUploadView;
import com.lormevio.qygf.widgets.SwipeItemLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemFileUploadingBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final FileUploadView fileUploadView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SwipeItemLayout swipeLayout;

  private ItemFileUploadingBinding(@NonNull SwipeItemLayout rootView,
      @NonNull FileUploadView fileUploadView, @NonNull FrameLayout flDelete,
      @NonNull ImageView ivDelete, @NonNull SwipeItemLayout swipeLayout) {
    this.rootView = rootView;
    this.fileUploadView = fileUploadView;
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
  public static ItemFileUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. Attachment
    // happens only through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileUploadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fileUploadView;
      FileUploadView fileUploadView = (FileUploadView) f_2.u(R.id.fileUploadView, rootView);
      if (fileUploadView == null) {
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

      // This view is taken straight from the root with a cast instead of a lookup, so it cannot be
      // null and never becomes the reported id. If the layout's root is not a SwipeItemLayout,
      // this line throws ClassCastException.
      SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

      return new ItemFileUploadingBinding((SwipeItemLayout) rootView, fileUploadView, flDelete,
          ivDelete, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
