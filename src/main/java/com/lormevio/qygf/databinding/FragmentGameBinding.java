/*
 * Binds the fragment_game layout, whose root is a plain LinearLayout, to six typed child fields:
 * two ImageViews, a MarqueeView, a SlidingTabLayout3, a ViewPager2 and a BLConstraintLayout. The
 * inflate overloads end in bind. bind checks the six IDs in a fixed order and throws with the
 * resource name of the first one whose result is null. Otherwise it casts the root and returns an
 * instance with every child field set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.utils.marqueeview.MarqueeView;
import com.lormevio.qygf.widgets.SlidingTabLayout3;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, not a BLLinearLayout, so getRoot returns that type and bind
   * casts to it.
   */
  private final LinearLayout rootView;

  public final ImageView ivMineGame;

  public final ImageView ivSearch;

  public final MarqueeView marqueeView;

  public final SlidingTabLayout3 tabLayout;

  public final ViewPager2 viewPager;

  public final BLConstraintLayout vlSearch;

  private FragmentGameBinding(LinearLayout rootView, ImageView ivMineGame,
      ImageView ivSearch, MarqueeView marqueeView,
      SlidingTabLayout3 tabLayout, ViewPager2 viewPager,
      BLConstraintLayout vlSearch) {
    this.rootView = rootView;
    this.ivMineGame = ivMineGame;
    this.ivSearch = ivSearch;
    this.marqueeView = marqueeView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.vlSearch = vlSearch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater, since attachToRoot is false. It is added to parent
   * only when attachToParent is true, and parent must be non-null in that case.
   */
  public static FragmentGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run ivMineGame, ivSearch, marqueeView, tabLayout, viewPager, vlSearch. For example, a
   * layout lacking only vlSearch passes five checks and then throws naming vlSearch.
   */
  public static FragmentGameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivMineGame;
      ImageView ivMineGame = (ImageView) f_2.u(id, rootView);
      if (ivMineGame == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) f_2.u(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = (MarqueeView) f_2.u(id, rootView);
      if (marqueeView == null) {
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

      id = R.id.vlSearch;
      // vlSearch is cast to BLConstraintLayout, so the layout must declare it with that class or a
      // subclass; a view of another type under this ID throws ClassCastException.
      BLConstraintLayout vlSearch = (BLConstraintLayout) f_2.u(id, rootView);
      if (vlSearch == null) {
        break missingId;
      }

      return new FragmentGameBinding((LinearLayout) rootView, ivMineGame, ivSearch, marqueeView,
          tabLayout, viewPager, vlSearch);
    }
    // id still holds the ID that failed, because each assignment comes right before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
