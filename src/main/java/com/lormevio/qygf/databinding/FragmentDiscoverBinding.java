/*
 * Binds the fragment_discover layout to typed fields: a ConstraintLayout root holding a
 * BannerViewPager, a StateLayout, a SlidingTabLayout3 tab strip and a ViewPager2. Both inflate
 * overloads end in bind. bind checks the four child IDs in order, stops at the first null result
 * and throws with that ID's resource name. Only when all four are present does it cast the root
 * and build the instance.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SlidingTabLayout3;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BannerViewPager bannerView;

  public final StateLayout stateLayout;

  public final SlidingTabLayout3 tabLayout;

  public final ViewPager2 viewPager;

  private FragmentDiscoverBinding(ConstraintLayout rootView,
      BannerViewPager bannerView, StateLayout stateLayout,
      SlidingTabLayout3 tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false. When attachToParent is true, the root is added to parent
   * afterwards, which needs a non-null parent.
   */
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order bannerView, stateLayout, tabLayout, viewPager. If stateLayout and
   * viewPager are both absent, the error names stateLayout, because the block exits at the first
   * null.
   */
  public static FragmentDiscoverBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) f_2.u(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = (StateLayout) f_2.u(id, rootView);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout3 tabLayout = (SlidingTabLayout3) f_2.u(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of the wrong type throws
      // ClassCastException only after all four children are found.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, bannerView, stateLayout,
          tabLayout, viewPager);
    }
    // The ID is turned into its name only here, on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
