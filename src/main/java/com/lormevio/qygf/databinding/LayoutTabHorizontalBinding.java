/*
 * Binds the layout_tab_horizontal layout, whose root is itself a RecyclerView with no required
 * children, so bind only checks for null and casts.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTabHorizontalBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView rvList;

  private LayoutTabHorizontalBinding(RecyclerView rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static LayoutTabHorizontalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTabHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView and rvList end up as the same object, exposed once through getRoot and once as a
   * field. A root that is not a RecyclerView fails with a ClassCastException, and a null root
   * fails with a NullPointerException whose message is just rootView.
   */
  public static LayoutTabHorizontalBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvList = (RecyclerView) rootView;

    return new LayoutTabHorizontalBinding((RecyclerView) rootView, rvList);
  }
}
