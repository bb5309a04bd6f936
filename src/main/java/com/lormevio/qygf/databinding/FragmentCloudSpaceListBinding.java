/*
 * Binds the fragment_cloud_space_list layout to a ConstraintLayout root plus a PageRefreshLayout
 * and a RecyclerView. Each inflate call ends in bind. bind checks page first and then rvList,
 * throwing with the name of the first null result; otherwise it returns a binding with both fields
 * set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCloudSpaceListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PageRefreshLayout page;

  public final RecyclerView rvList;

  private FragmentCloudSpaceListBinding(ConstraintLayout rootView,
      PageRefreshLayout page, RecyclerView rvList) {
    this.rootView = rootView;
    this.page = page;
    this.rvList = rvList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCloudSpaceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to parent only when attachToParent is
   * true, and parent must then be non-null.
   */
  public static FragmentCloudSpaceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_space_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout only after both children are found, so a root of another
   * type fails with ClassCastException rather than the missing-view message.
   */
  public static FragmentCloudSpaceListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentCloudSpaceListBinding((ConstraintLayout) rootView, page, rvList);
    }
    // Reached only through a break. At that point id holds R.id.page or R.id.rvList, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
