/*
 * Provides the activity_phone_order_confirm layout as a holder of fifteen typed, final view fields
 * beneath a ConstraintLayout root. Callers inflate through either overload, and both funnel into
 * bind. bind fetches each id through f_2.u and rejects the first null with a NullPointerException
 * naming that id. Otherwise it passes all fifteen references to the private constructor in the
 * same order as the fields.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLogo;

  public final BLLinearLayout llComposition;

  public final LinearLayout llNewRoot;

  public final TextView tvAdd;

  public final TextView tvCompositionTip;

  public final BLTextView tvConfirm;

  public final TextView tvGoodsDesc;

  public final TextView tvGoodsName;

  public final TextView tvGoodsNum;

  public final TextView tvGoodsPrice;

  public final TextView tvMerge;

  public final TextView tvRenew;

  public final TextView tvRmb;

  public final TextView tvSplit;

  public final TextView tvTotalPrice;

  /**
   * The constructor is private and only stores references, so bind is the sole way to get an
   * instance and the check that every view exists cannot be skipped.
   */
  private ActivityPhoneOrderConfirmBinding(ConstraintLayout rootView, ImageView ivLogo,
      BLLinearLayout llComposition, LinearLayout llNewRoot, TextView tvAdd,
      TextView tvCompositionTip, BLTextView tvConfirm, TextView tvGoodsDesc, TextView tvGoodsName,
      TextView tvGoodsNum, TextView tvGoodsPrice, TextView tvMerge, TextView tvRenew, TextView tvRmb,
      TextView tvSplit, TextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llComposition = llComposition;
    this.llNewRoot = llNewRoot;
    this.tvAdd = tvAdd;
    this.tvCompositionTip = tvCompositionTip;
    this.tvConfirm = tvConfirm;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvMerge = tvMerge;
    this.tvRenew = tvRenew;
    this.tvRmb = tvRmb;
    this.tvSplit = tvSplit;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Up to fifteen f_2.u calls run. A null tvTotalPrice, the last check, is found only after the
   * fourteen earlier views have all succeeded.
   */
  public static ActivityPhoneOrderConfirmBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) f_2.u(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llComposition;
      // llComposition must be a BLLinearLayout and tvConfirm a BLTextView. An ordinary
      // LinearLayout or TextView under those ids passes the null check but fails the cast with
      // ClassCastException.
      BLLinearLayout llComposition = (BLLinearLayout) f_2.u(id, rootView);
      if (llComposition == null) {
        break missingId;
      }

      id = R.id.llNewRoot;
      LinearLayout llNewRoot = (LinearLayout) f_2.u(id, rootView);
      if (llNewRoot == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) f_2.u(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCompositionTip;
      TextView tvCompositionTip = (TextView) f_2.u(id, rootView);
      if (tvCompositionTip == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesc;
      TextView tvGoodsDesc = (TextView) f_2.u(id, rootView);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = (TextView) f_2.u(id, rootView);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNum;
      TextView tvGoodsNum = (TextView) f_2.u(id, rootView);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = (TextView) f_2.u(id, rootView);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvMerge;
      TextView tvMerge = (TextView) f_2.u(id, rootView);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = (TextView) f_2.u(id, rootView);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvRmb;
      TextView tvRmb = (TextView) f_2.u(id, rootView);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = (TextView) f_2.u(id, rootView);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = (TextView) f_2.u(id, rootView);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Since most of them are
      // TextView, swapping two compiles yet binds the wrong views.
      return new ActivityPhoneOrderConfirmBinding((ConstraintLayout) rootView, ivLogo,
          llComposition, llNewRoot, tvAdd, tvCompositionTip, tvConfirm, tvGoodsDesc, tvGoodsName,
          tvGoodsNum, tvGoodsPrice, tvMerge, tvRenew, tvRmb, tvSplit, tvTotalPrice);
    }
    // The resource name comes from the root's resources, so the message shows the same id name the
    // layout uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPhoneOrderConfirmBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, yielding a detached root.
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneOrderConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the returned view the layout's
    // own root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_phone_order_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, and a bind failure afterwards leaves the
      // added root in place.
      parent.addView(root);
    }
    return bind(root);
  }
}
