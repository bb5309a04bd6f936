/*
 * Inflates layout_gradient_bg directly into a required parent and binds that parent, so getRoot
 * returns the container passed in, not a view created from the layout.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGradientBgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGradientBgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGradientBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why bind receives
    // parent below.
    inflater.inflate(R.layout.layout_gradient_bg, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGradientBgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGradientBgBinding(rootView);
  }
}
