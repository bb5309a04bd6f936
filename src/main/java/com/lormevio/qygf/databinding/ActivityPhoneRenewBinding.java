/*
 * Binds the phone renew layout, a ConstraintLayout root holding a CheckBox, a CustomScrollView, a
 * TabHorizontalView, a BLTextView and a ViewPager2. inflate creates the layout without attaching
 * it, attaches it to the parent only when asked, and then calls bind. bind looks up the five
 * children by id in field order and builds the binding only if every lookup is non-null. Otherwise
 * it throws NullPointerException with the resource name of the first one not found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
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
import com.lormevio.qygf.widgets.TabHorizontalView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TabHorizontalView tabHorizontalView;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is its only caller and supplies all five children non-null, so the fields never
   * hold null.
   */
  private ActivityPhoneRenewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull CustomScrollView scrollView, @NonNull TabHorizontalView tabHorizontalView,
      @NonNull BLTextView tvConfirm, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.scrollView = scrollView;
    this.tabHorizontalView = tabHorizontalView;
    this.tvConfirm = tvConfirm;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_renew, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block leaves it naming
    // the missing view.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = (CustomScrollView) f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabHorizontalView;
      TabHorizontalView tabHorizontalView = (TabHorizontalView) f_2.u(id, rootView);
      if (tabHorizontalView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhoneRenewBinding((ConstraintLayout) rootView, cbAll, scrollView,
          tabHorizontalView, tvConfirm, viewPager);
    }
    // Example: with cbAll and scrollView found but tabHorizontalView absent, id is
    // R.id.tabHorizontalView, and tvConfirm and viewPager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
