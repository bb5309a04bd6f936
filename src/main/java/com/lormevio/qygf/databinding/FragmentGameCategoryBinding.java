/*
 * Binds the fragment_game_category layout, whose root is itself a PageRefreshLayout. That root
 * serves as both rootView and page, and the layout also holds a second PageRefreshLayout,
 * gamePage, and two RecyclerViews. The inflate overloads end in bind. bind checks three child IDs
 * and throws with the name of the first one that is missing, so every returned instance has all
 * four public fields set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameCategoryBinding implements ViewBinding {
  private final PageRefreshLayout rootView;

  public final PageRefreshLayout gamePage;

  /**
   * page and rootView refer to the same object, so changes made through page also affect what
   * getRoot returns.
   */
  public final PageRefreshLayout page;

  public final RecyclerView rvCategoryList;

  public final RecyclerView rvGameList;

  private FragmentGameCategoryBinding(PageRefreshLayout rootView,
      PageRefreshLayout gamePage, PageRefreshLayout page,
      RecyclerView rvCategoryList, RecyclerView rvGameList) {
    this.rootView = rootView;
    this.gamePage = gamePage;
    this.page = page;
    this.rvCategoryList = rvCategoryList;
    this.rvGameList = rvGameList;
  }

  @Override
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentGameCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only gamePage, rv_category_list and rvGameList are checked. page needs no check because it is
   * the root itself, and the cast to PageRefreshLayout fails with ClassCastException if the root
   * has a different type.
   */
  public static FragmentGameCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gamePage;
      PageRefreshLayout gamePage = (PageRefreshLayout) f_2.u(id, rootView);
      if (gamePage == null) {
        break missingId;
      }

      // The root view itself is the "page" layout.
      PageRefreshLayout page = (PageRefreshLayout) rootView;

      // This check uses the underscore ID rv_category_list, while the other IDs match their field
      // names, so renaming the field does not change which ID is checked.
      id = R.id.rv_category_list;
      RecyclerView rvCategoryList = (RecyclerView) f_2.u(id, rootView);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) f_2.u(id, rootView);
      if (rvGameList == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as page.
      return new FragmentGameCategoryBinding((PageRefreshLayout) rootView, gamePage, page,
          rvCategoryList, rvGameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
