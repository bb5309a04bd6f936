/*
 * Binds the activity_phone_command layout, whose root is a PageRefreshLayout that also fills the
 * page field. inflate builds the tree and hands it to bind. bind casts the root to page, then
 * requires rvMenu and viewPager, throwing with the name of the first missing id. page and
 * getRoot() therefore return the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneCommandBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPhoneCommandBinding(@NonNull PageRefreshLayout rootView,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvMenu,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.page = page;
    this.rvMenu = rvMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCommandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned, but no break can happen before rvMenu's id is
      // stored; a root of another type throws ClassCastException here.
      PageRefreshLayout page = (PageRefreshLayout) rootView;

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewFinder.findView(id, rootView);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findView(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhoneCommandBinding((PageRefreshLayout) rootView, page, rvMenu, viewPager);
    }
    // Reached only through a break, so id always holds rvMenu or viewPager, whichever was the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
