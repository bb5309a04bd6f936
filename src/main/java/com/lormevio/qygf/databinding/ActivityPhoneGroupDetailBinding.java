/*
 * Holds typed references to the views of the activity_phone_group_detail layout, whose root is a
 * ConstraintLayout. Inflating hands the built tree to bind. bind checks each required id in field
 * order and either returns a binding with every field set or throws naming the first id that had
 * no view. The constructor is private, so every instance has passed those checks.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final BLTextView tvAdd;

  /**
   * Stores references only; bind has already proven each one non-null.
   */
  private ActivityPhoneGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvPhoneList, @NonNull CustomScrollView scrollView,
      @NonNull BLTextView tvAdd) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.page = page;
    this.rvPhoneList = rvPhoneList;
    this.scrollView = scrollView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so inflate returns the layout root itself; attaching, if asked
    // for, happens by hand below.
    View root = inflater.inflate(R.layout.activity_phone_group_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGroupDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookup order is clBottom, page, rvPhoneList, scrollView, tvAdd; the first null stops the
    // sequence, and id keeps that view's id.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = f_2.u(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = f_2.u(id, rootView);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      BLTextView tvAdd = f_2.u(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityPhoneGroupDetailBinding((ConstraintLayout) rootView, clBottom, page,
          rvPhoneList, scrollView, tvAdd);
    }
    // getResourceName gives the package:type/entry name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
