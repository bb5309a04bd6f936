/*
 * Binds the activity_phone_order_list layout, a ConstraintLayout root holding a CustomTabLayout
 * and a ViewPager2. inflate creates the layout and passes it to bind, which looks up tabLayout and
 * then viewPager and throws a NullPointerException naming the first id it cannot find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomTabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTabLayout tabLayout;

  public final ViewPager2 viewPager;

  private ActivityPhoneOrderListBinding(ConstraintLayout rootView,
      CustomTabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneOrderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with parent.addView
   * after inflation.
   */
  public static ActivityPhoneOrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneOrderListBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // tabLayout is searched first, so if both views are missing only tabLayout is named; a view
    // found with the wrong type fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.tabLayout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewFinder.findViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhoneOrderListBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
