/*
 * Binds dialog_cdk_loading: a ConstraintLayout root exposed as clLoading, with a ProgressBar,
 * ivLoading, and a TextView, tvLoading. bind checks both children and throws on the first missing
 * one. The inflate overloads inflate the layout and delegate to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCdkLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Its type is ProgressBar, so bind casts the found view to ProgressBar; an ImageView under this
   * id would throw ClassCastException.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final TextView tvLoading;

  private DialogCdkLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ProgressBar ivLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCdkLoadingBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This is the root itself with no lookup, so clLoading and rootView are the same object and
      // cannot be reported missing.
      ConstraintLayout clLoading = (ConstraintLayout) view;

      id = R.id.ivLoading;
      ProgressBar ivLoading = (ProgressBar) ViewFinder.findChildViewById(id, view);
      if (ivLoading == null) {
        break missingId;
      }

      // This is reached only if ivLoading was found. If tvLoading is null, the error names
      // R.id.tvLoading.
      id = R.id.tvLoading;
      TextView tvLoading = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvLoading == null) {
        break missingId;
      }

      return new DialogCdkLoadingBinding((ConstraintLayout) view, clLoading, ivLoading, tvLoading);
    }
    // id holds the id that returned null, turned into a resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCdkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCdkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_cdk_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
