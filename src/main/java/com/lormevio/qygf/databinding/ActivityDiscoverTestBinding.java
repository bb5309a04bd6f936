/*
 * Ties the discover test layout to three typed views under a ConstraintLayout root: a
 * BannerViewPager, a CommonTabLayout and a ViewPager2. inflate builds the tree without attaching
 * it, adds it to the parent if asked and calls bind. bind resolves the three views by id in order
 * and throws a NullPointerException naming the first one that comes back null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.lormevio.qygf.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityDiscoverTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDiscoverTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so it is safe to call before any container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attachment happens on the next lines
    // so that bind receives this root.
    View root = inflater.inflate(R.layout.activity_discover_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverTestBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The lookups run banner, tab layout, pager; if both tabLayout and viewPager are missing, the
    // error names tabLayout.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) f_2.u(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = (CommonTabLayout) f_2.u(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all three lookups pass.
      return new ActivityDiscoverTestBinding((ConstraintLayout) rootView, bannerView, tabLayout,
          viewPager);
    }
    // Reached only by a break, with id still set to the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
