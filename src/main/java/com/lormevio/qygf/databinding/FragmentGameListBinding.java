/*
 * Binds the fragment_game_list layout, a BLLinearLayout root with a PageRefreshLayout and a
 * RecyclerViewAtViewPager2, to typed fields. The inflate overloads end in bind. bind checks page
 * and then rvList and throws with the name of the first ID whose result is null; otherwise it
 * returns an instance with both fields set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.RecyclerViewAtViewPager2;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameListBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final PageRefreshLayout page;

  public final RecyclerViewAtViewPager2 rvList;

  private FragmentGameListBinding(BLLinearLayout rootView,
      PageRefreshLayout page, RecyclerViewAtViewPager2 rvList) {
    this.rootView = rootView;
    this.page = page;
    this.rvList = rvList;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, and the root is added to parent by hand only when attachToParent is
   * true, which then requires a non-null parent.
   */
  public static FragmentGameListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGameListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The result is cast to RecyclerViewAtViewPager2, so the layout must declare rvList with
      // that class or a subclass. A plain RecyclerView under this ID throws ClassCastException.
      RecyclerViewAtViewPager2 rvList = (RecyclerViewAtViewPager2) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentGameListBinding((BLLinearLayout) rootView, page, rvList);
    }
    // Reached only by break, with id equal to R.id.page or R.id.rvList, whichever check failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
