/*
 * Gives typed access to nine children of the activity_phone_order_first layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates that layout, adds it to a parent if asked,
 * and passes the root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Here state is a child found through
 * R.id.state, not the root as in the order detail binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderFirstBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to ConstraintLayout, so it must be
   * this layout's root or a ClassCastException follows.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPayRoot;

  public final FrameLayout flContent;

  public final BLImageView ivAdd;

  public final BLImageView ivReduce;

  public final BLLinearLayout llNumOperation;

  public final RecyclerView rvList;

  public final StateLayout state;

  public final TextView tvNum;

  public final BLTextView tvPay;

  private ActivityPhoneOrderFirstBinding(ConstraintLayout rootView,
      ConstraintLayout clPayRoot, FrameLayout flContent,
      BLImageView ivAdd, BLImageView ivReduce,
      BLLinearLayout llNumOperation, RecyclerView rvList,
      StateLayout state, TextView tvNum, BLTextView tvPay) {
    this.rootView = rootView;
    this.clPayRoot = clPayRoot;
    this.flContent = flContent;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.rvList = rvList;
    this.state = state;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneOrderFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand when asked, so the returned
   * binding always wraps the layout root; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  public static ActivityPhoneOrderFirstBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_order_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneOrderFirstBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step records id before searching, so a null result leaves id on that view and skips the
    // rest; for example, with llNumOperation absent the message names llNumOperation, and rvList,
    // state, tvNum and tvPay are never searched.
    missingId: {
      id = R.id.clPayRoot;
      ConstraintLayout clPayRoot = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clPayRoot == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewFinder.findViewById(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      BLImageView ivAdd = (BLImageView) ViewFinder.findViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      BLImageView ivReduce = (BLImageView) ViewFinder.findViewById(id, rootView);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      BLLinearLayout llNumOperation = (BLLinearLayout) ViewFinder.findViewById(id, rootView);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewFinder.findViewById(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // This StateLayout is a descendant found by id, so it can be missing and is null-checked
      // like the other views.
      id = R.id.state;
      StateLayout state = (StateLayout) ViewFinder.findViewById(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      BLTextView tvPay = (BLTextView) ViewFinder.findViewById(id, rootView);
      if (tvPay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two BLImageView parameters sit
      // side by side, so swapping ivAdd and ivReduce would still compile but bind each field to
      // the other view.
      return new ActivityPhoneOrderFirstBinding((ConstraintLayout) rootView, clPayRoot, flContent,
          ivAdd, ivReduce, llNumOperation, rvList, state, tvNum, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
