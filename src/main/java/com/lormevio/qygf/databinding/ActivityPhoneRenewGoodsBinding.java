/*
 * Binds the phone renew goods layout, a ConstraintLayout root with nine required children: two
 * BLImageViews, a BLLinearLayout, two RecyclerViews, a CustomScrollView, a StateLayout, a TextView
 * and a BLTextView. inflate builds the layout and routes its root into bind. bind fetches each
 * child by id in the same order as the fields. It stops at the first one that is missing and
 * throws a NullPointerException that names it; only when all nine are present does it call the
 * private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneRenewGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final BLImageView ivReduce;

  @NonNull
  public final BLLinearLayout llNumOperation;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final BLTextView tvPay;

  /**
   * Only bind calls this, after checking each of the nine children, so every public field is
   * non-null once the object exists.
   */
  private ActivityPhoneRenewGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivAdd, @NonNull BLImageView ivReduce,
      @NonNull BLLinearLayout llNumOperation, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvPhoneList, @NonNull CustomScrollView scrollView,
      @NonNull StateLayout state, @NonNull TextView tvNum, @NonNull BLTextView tvPay) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.rvGoods = rvGoods;
    this.rvPhoneList = rvPhoneList;
    this.scrollView = scrollView;
    this.state = state;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so root is the inflated layout and not the parent, which is what bind has to
    // receive.
    View root = inflater.inflate(R.layout.activity_phone_renew_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewGoodsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; it is read after the labeled block only if a lookup came back
    // null.
    int id;
    missingId: {
      id = R.id.ivAdd;
      BLImageView ivAdd = (BLImageView) f_2.u(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      BLImageView ivReduce = (BLImageView) f_2.u(id, rootView);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      BLLinearLayout llNumOperation = (BLLinearLayout) f_2.u(id, rootView);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = (RecyclerView) f_2.u(id, rootView);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = (RecyclerView) f_2.u(id, rootView);
      if (rvPhoneList == null) {
        break missingId;
      }

      // The CustomScrollView and the StateLayout are checked after both RecyclerViews; a failure
      // here means all five earlier lookups succeeded.
      id = R.id.scrollView;
      CustomScrollView scrollView = (CustomScrollView) f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) f_2.u(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      BLTextView tvPay = (BLTextView) f_2.u(id, rootView);
      if (tvPay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups; a root of another
      // class fails with ClassCastException at this point.
      return new ActivityPhoneRenewGoodsBinding((ConstraintLayout) rootView, ivAdd, ivReduce,
          llNumOperation, rvGoods, rvPhoneList, scrollView, state, tvNum, tvPay);
    }
    // Example: if tvNum is absent, id is R.id.tvNum, tvPay is never looked up, and the exception
    // message is "Missing required view with ID: " followed by tvNum's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
