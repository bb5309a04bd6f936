/*
 * Binds the fragment_phone_order_list layout, whose ConstraintLayout root holds a
 * PageRefreshLayout named page and a RecyclerView named rvList. Both inflate overloads feed the
 * inflated root into bind. bind checks page first and rvList second, then builds the immutable
 * binding or throws naming the missing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneOrderListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PageRefreshLayout page;

  public final RecyclerView rvList;

  private FragmentPhoneOrderListBinding(ConstraintLayout rootView,
      PageRefreshLayout page, RecyclerView rvList) {
    this.rootView = rootView;
    this.page = page;
    this.rvList = rvList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPhoneOrderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneOrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_phone_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhoneOrderListBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.page;
      PageRefreshLayout page = f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here; any other root type fails the cast.
      return new FragmentPhoneOrderListBinding((ConstraintLayout) rootView, page, rvList);
    }
    // For example, if page resolves but rvList does not, id holds R.id.rvList and the message
    // names rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
