/*
 * Binds the item_batch_app_select layout, exposing its ConstraintLayout root and the tvAppName and
 * tvPackageName text views. bind requires both ids, checking tvAppName first, and builds the
 * holder only when both results are non-null. The inflate overloads inflate the layout and call
 * bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBatchAppSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  private ItemBatchAppSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvAppName,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_app_select, parent, false);
    // parent must be non-null whenever attachToParent is true, since the add happens here rather
    // than inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchAppSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The two checks run in order. When tvAppName comes back null, id is R.id.tvAppName and
    // tvPackageName is never checked.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) f_2.u(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = (TextView) f_2.u(id, rootView);
      if (tvPackageName == null) {
        break missingId;
      }

      return new ItemBatchAppSelectBinding((ConstraintLayout) rootView, clRoot, tvAppName,
          tvPackageName);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
