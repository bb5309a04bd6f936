/*
 * Binds the activity_phone_goods layout: a ConstraintLayout root with nine required child views.
 * Among them are a ViewPager2, a TabHorizontalView, a CustomScrollView, the tvNum TextView, the
 * ivAdd and ivReduce images and the tvPay text view. inflate creates the tree and passes it to
 * bind, which looks up each id in field order and throws, naming the first one absent. The class
 * holds only references: it registers no listeners and keeps no count, so no link between the add
 * and reduce images and tvNum is made here.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.TabHorizontalView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayRoot;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final BLImageView ivReduce;

  @NonNull
  public final BLLinearLayout llNumOperation;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TabHorizontalView tabHorizontalView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that every instance comes from bind after all nine child lookups returned non-null;
   * the argument order must match bind's final call.
   */
  private ActivityPhoneGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayRoot, @NonNull BLImageView ivAdd, @NonNull BLImageView ivReduce,
      @NonNull BLLinearLayout llNumOperation, @NonNull CustomScrollView scrollView,
      @NonNull TabHorizontalView tabHorizontalView, @NonNull TextView tvNum,
      @NonNull BLTextView tvPay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clPayRoot = clPayRoot;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.scrollView = scrollView;
    this.tabHorizontalView = tabHorizontalView;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached tree whose root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params matching its type; attaching
    // is done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGoodsBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Each lookup assigns id, then breaks on null, so the search stops at the first gap. For
    // example, if clPayRoot, ivAdd and ivReduce are found but llNumOperation is not, id stays
    // R.id.llNumOperation and the remaining five views are never looked up.
    missingId: {
      id = R.id.clPayRoot;
      ConstraintLayout clPayRoot = ViewFinder.findView(id, rootView);
      if (clPayRoot == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      BLImageView ivAdd = ViewFinder.findView(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      BLImageView ivReduce = ViewFinder.findView(id, rootView);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      BLLinearLayout llNumOperation = ViewFinder.findView(id, rootView);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = ViewFinder.findView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabHorizontalView;
      TabHorizontalView tabHorizontalView = ViewFinder.findView(id, rootView);
      if (tabHorizontalView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewFinder.findView(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      BLTextView tvPay = ViewFinder.findView(id, rootView);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findView(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException, not
      // the missing-view error, if the top element is not a ConstraintLayout.
      return new ActivityPhoneGoodsBinding((ConstraintLayout) rootView, clPayRoot, ivAdd, ivReduce,
          llNumOperation, scrollView, tabHorizontalView, tvNum, tvPay, viewPager);
    }
    // getResourceName maps the numeric id to its package:id/entry name, so the exception reports
    // which view is missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
