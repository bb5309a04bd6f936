/*
 * Wraps the inflated activity_login_phone layout: a LinearLayout root holding a back icon, a page
 * title, a spacer view and a ViewPager2. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each child by id in a fixed order and hands them to the private
 * constructor, so each public field is set once and is final. A layout that lacks any of the four
 * ids, or whose root is not a LinearLayout, fails in bind rather than giving a partly filled
 * binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final View vSpace;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvPageTitle, @NonNull View vSpace, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPageTitle = tvPageTitle;
    this.vSpace = vSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root rather than the parent, while
   * a non-null parent still supplies its layout parameters. The root is added to the parent only
   * when attachToParent is true, so bind always receives the layout root.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = (TextView) f_2.u(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = f_2.u(id, rootView);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, ivBack, tvPageTitle, vSpace,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
