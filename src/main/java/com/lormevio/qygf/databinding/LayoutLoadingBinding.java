/*
 * Binds the layout_loading view: a NestedScrollView root holding one ProgressBar. bind looks the
 * bar up through f_2.u. It throws a NullPointerException naming the ID when the bar is absent, and
 * otherwise wraps root and bar in a new binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; parent, if any, only shapes its layout params until the
    // optional addView below.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) f_2.u(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a NestedScrollView fails here
      // with ClassCastException.
      return new LayoutLoadingBinding((NestedScrollView) rootView, progressBar);
    }
    // Reached only through the break above, when id still holds R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
