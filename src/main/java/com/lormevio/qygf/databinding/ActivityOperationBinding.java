/*
 * Binds the activity_operation layout, rooted at a ConstraintLayout, to a CheckBox, a
 * CustomScrollView, a TabHorizontalView, two BLTextViews and a ViewPager2. The inflate overloads
 * build the tree and pass it to bind, which checks the six children in constructor order. It
 * constructs the instance only when all six are present, and otherwise throws a
 * NullPointerException carrying the missing child's resource name.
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

public final class ActivityOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  /**
   * The view under this id must be a CustomScrollView or a subclass; anything else makes the cast
   * in bind throw ClassCastException.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TabHorizontalView tabHorizontalView;

  /**
   * tvReset and tvRestart share the BLTextView type, so only their ids tell them apart.
   */
  @NonNull
  public final BLTextView tvReset;

  @NonNull
  public final BLTextView tvRestart;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOperationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull CustomScrollView scrollView, @NonNull TabHorizontalView tabHorizontalView,
      @NonNull BLTextView tvReset, @NonNull BLTextView tvRestart,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.scrollView = scrollView;
    this.tabHorizontalView = tabHorizontalView;
    this.tvReset = tvReset;
    this.tvRestart = tvRestart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes LayoutInflater return this layout's own root for bind,
    // with parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_operation, parent, false);
    // Attaching needs a non-null parent; true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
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

      id = R.id.tvReset;
      BLTextView tvReset = (BLTextView) f_2.u(id, rootView);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      BLTextView tvRestart = (BLTextView) f_2.u(id, rootView);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, only after
      // all six children are found.
      return new ActivityOperationBinding((ConstraintLayout) rootView, cbAll, scrollView,
          tabHorizontalView, tvReset, tvRestart, viewPager);
    }
    // If cbAll through tvRestart exist but viewPager does not, id is R.id.viewPager and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
