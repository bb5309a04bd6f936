/*
 * Binds dialog_bubble_dialog: a LinearLayout root that is also exposed as loading, with an
 * ImageView iv_loading and a TextView tv_title. bind finds the two children by id and throws if
 * one is missing. The inflate overloads inflate the layout and hand its root to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBubbleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * This is the same object as rootView; the root is also exposed under this name.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView tvTitle;

  private DialogBubbleDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout loading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.loading = loading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The ids here use underscores (iv_loading, tv_title) while the fields are camel case.
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivLoading == null) {
        break missingId;
      }

      // Assigning the root needs no lookup, so sitting between the two checks does not change
      // which id the error reports.
      LinearLayout loading = (LinearLayout) view;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes the earlier cast throw ClassCastException.
      return new DialogBubbleDialogBinding((LinearLayout) view, ivLoading, loading, tvTitle);
    }
    // This is reached only by break; id names iv_loading or tv_title, whichever was null first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBubbleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bubble_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
