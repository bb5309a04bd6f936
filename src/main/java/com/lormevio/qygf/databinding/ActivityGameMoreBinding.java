/*
 * Binds the activity_game_more layout, whose root is a StateLayout, to a tab layout and a
 * ViewPager2 found by id. The inflate overloads inflate without attaching and pass the root to
 * bind. bind throws with the id's name if either view is missing.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SlidingTabLayout3;

import androidx.viewbinding.ViewBinding;

public final class ActivityGameMoreBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so this field is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final SlidingTabLayout3 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGameMoreBinding(@NonNull StateLayout rootView, @NonNull StateLayout state,
      @NonNull SlidingTabLayout3 tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.state = state;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_game_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMoreBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a StateLayout throws
    // ClassCastException even when both child views exist.
    StateLayout state = (StateLayout) rootView;

    int id;
    missingId: {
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

      // rootView is cast a second time for the private root, so both root and state hold the same
      // StateLayout.
      return new ActivityGameMoreBinding((StateLayout) rootView, state, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
