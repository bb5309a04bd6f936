/*
 * Wraps the activity_phone_goods_new layout in an object whose final fields hold its views, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind checks every required id under the root and then does one of two things:
 * it returns a binding with every field set, or it throws naming the first id that had no view.
 * The root here is a StateLayout and also fills the stateLayout field. The constructor is private,
 * so bind is the only way to get an instance.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityPhoneGoodsNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is the single method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ConstraintLayout clPayRoot;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final BLImageView ivReduce;

  @NonNull
  public final BLLinearLayout llNumOperation;

  @NonNull
  public final BLLinearLayout llPhoneRenewRoot;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvPhoneGroup;

  @NonNull
  public final CustomScrollView scrollView;

  /**
   * Always the same object as rootView: bind casts the root into this field instead of searching
   * for a descendant.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSumKey;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, after it has null-checked every view, is the only way to build an
   * instance; the constructor only stores references.
   */
  private ActivityPhoneGoodsNewBinding(@NonNull StateLayout rootView,
      @NonNull ConstraintLayout clPayRoot, @NonNull ImageView ivAd, @NonNull BLImageView ivAdd,
      @NonNull BLImageView ivReduce, @NonNull BLLinearLayout llNumOperation,
      @NonNull BLLinearLayout llPhoneRenewRoot, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvPhoneGroup, @NonNull CustomScrollView scrollView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvGoodsDesc, @NonNull TextView tvNum,
      @NonNull BLTextView tvPay, @NonNull TextView tvPrice, @NonNull TextView tvSumKey,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPayRoot = clPayRoot;
    this.ivAd = ivAd;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.llPhoneRenewRoot = llPhoneRenewRoot;
    this.rvGoods = rvGoods;
    this.rvPhoneGroup = rvPhoneGroup;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvSumKey = tvSumKey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // The return type is narrowed to StateLayout, so callers get the root's own type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent instead of the layout's own root. The parent, if given,
    // only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_phone_goods_new, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws before bind runs.
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGoodsNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so on a break id holds the missing one. For example, if
    // tvNum has no view, id equals R.id.tvNum and the checks after it never run.
    missingId: {
      id = R.id.clPayRoot;
      ConstraintLayout clPayRoot = f_2.u(id, rootView);
      if (clPayRoot == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = f_2.u(id, rootView);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      BLImageView ivAdd = f_2.u(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      BLImageView ivReduce = f_2.u(id, rootView);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      BLLinearLayout llNumOperation = f_2.u(id, rootView);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.llPhoneRenewRoot;
      BLLinearLayout llPhoneRenewRoot = f_2.u(id, rootView);
      if (llPhoneRenewRoot == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = f_2.u(id, rootView);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvPhoneGroup;
      RecyclerView rvPhoneGroup = f_2.u(id, rootView);
      if (rvPhoneGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so a root that is not a StateLayout
      // fails here with ClassCastException. That failure does not go through the missing-view
      // message.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tvGoodsDesc;
      TextView tvGoodsDesc = f_2.u(id, rootView);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = f_2.u(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPay;
      BLTextView tvPay = f_2.u(id, rootView);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = f_2.u(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSumKey;
      TextView tvSumKey = f_2.u(id, rootView);
      if (tvSumKey == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside stateLayout, so the private root and the
      // public stateLayout field refer to the same object.
      return new ActivityPhoneGoodsNewBinding((StateLayout) rootView, clPayRoot, ivAd, ivAdd,
          ivReduce, llNumOperation, llPhoneRenewRoot, rvGoods, rvPhoneGroup, scrollView,
          stateLayout, tvGoodsDesc, tvNum, tvPay, tvPrice, tvSumKey, tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
