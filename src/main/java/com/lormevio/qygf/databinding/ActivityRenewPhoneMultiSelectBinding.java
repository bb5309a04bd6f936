/*
 * Gives typed access to five views of the activity_renew_phone_multi_select layout, whose root is
 * a ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind looks up
 * cbAll, scrollView, tabLayout, tvConfirm and viewPager in that order and builds the binding only
 * when all five are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.SlidingTabLayout3;

import androidx.viewbinding.ViewBinding;

public final class ActivityRenewPhoneMultiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Typed as the app's CustomScrollView, so the cast in bind requires the view with id scrollView
   * to be that class or a subclass of it.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final SlidingTabLayout3 tabLayout;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRenewPhoneMultiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull CustomScrollView scrollView,
      @NonNull SlidingTabLayout3 tabLayout, @NonNull BLTextView tvConfirm,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvConfirm = tvConfirm;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewPhoneMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewPhoneMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root, and then attaches it
    // only when asked. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_renew_phone_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewPhoneMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view just tried, so no later
    // assignment can overwrite the id that gets reported.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) ViewFinder.findChildViewById(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = (CustomScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout3 tabLayout = (SlidingTabLayout3) ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the five children are found. A root of a
      // different type surfaces here as ClassCastException.
      return new ActivityRenewPhoneMultiSelectBinding((ConstraintLayout) rootView, cbAll,
          scrollView, tabLayout, tvConfirm, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the numeric id to its resource name, for example com.lormevio.qygf:id/tabLayout
    // when the third lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
