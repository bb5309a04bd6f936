/*
 * Binds the fragment_discover_article layout, a BLLinearLayout root with a PageRefreshLayout and a
 * RecyclerView, to typed fields. The inflate overloads end in bind. bind checks page and then
 * rvList and throws with the name of the first one that came back null, so both fields of a
 * returned instance are set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverArticleBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final PageRefreshLayout page;

  public final RecyclerView rvList;

  private FragmentDiscoverArticleBinding(BLLinearLayout rootView,
      PageRefreshLayout page, RecyclerView rvList) {
    this.rootView = rootView;
    this.page = page;
    this.rvList = rvList;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDiscoverArticleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false and then calls addView only when attachToParent is true, so a null
   * parent is allowed only when attachToParent is false.
   */
  public static FragmentDiscoverArticleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a BLLinearLayout, because it is cast after both checks. Another root type
   * gives ClassCastException instead of the missing-view message.
   */
  public static FragmentDiscoverArticleBinding bind(View rootView) {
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

      return new FragmentDiscoverArticleBinding((BLLinearLayout) rootView, page, rvList);
    }
    // id is still the ID whose check failed, because the break leaves the block right after that
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
