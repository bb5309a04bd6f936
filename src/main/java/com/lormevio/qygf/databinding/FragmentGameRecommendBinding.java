/*
 * Binds fragment_game_recommend, a PageRefreshLayout root with a banner pager, a collapsing
 * toolbar and a game RecyclerView, to typed fields. inflate builds the view tree and forwards its
 * root to bind. bind checks the children in declaration order and throws a NullPointerException
 * naming the first id whose f_2.u result is null. The page field and the private root are the same
 * object, so getRoot() and page return the same view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lormevio.qygf.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameRecommendBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Same instance as rootView; it is never looked up by id, so the layout needs no separate page
   * id.
   */
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvGameList;

  private FragmentGameRecommendBinding(@NonNull PageRefreshLayout rootView,
      @NonNull BannerViewPager bannerView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvGameList) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.page = page;
    this.rvGameList = rvGameList;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens manually below, so
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_game_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each check, so the error path always reports the id that failed. For
    // example, a missing collapsingToolbarLayout stops here with that id, and rvGameList is never
    // checked.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) f_2.u(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) f_2.u(id, rootView);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      PageRefreshLayout page = (PageRefreshLayout) rootView;

      // By this point the root has already been cast to PageRefreshLayout, so a wrong root type
      // fails with ClassCastException before rvGameList is checked.
      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) f_2.u(id, rootView);
      if (rvGameList == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts give the same object that is stored
      // in page.
      return new FragmentGameRecommendBinding((PageRefreshLayout) rootView, bannerView,
          collapsingToolbarLayout, page, rvGameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
