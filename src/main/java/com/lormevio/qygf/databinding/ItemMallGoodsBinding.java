/*
 * Binds the item_mall_goods layout, a BLLinearLayout root with nine required children. They are
 * one RoundedImageView, two ImageViews and six text views, of which tvSaleTime is a BLTextView.
 * Both inflate overloads produce the view tree and pass it to bind, the only place the private
 * constructor is called. bind checks each id in a fixed order and keeps the current id in a local,
 * so that a missing view can be reported by name. On success it casts the root and returns a
 * holder whose fields all point into that one tree.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMallGoodsBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final ImageView ivPreSale;

  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BLTextView tvSaleTime;

  @NonNull
  public final TextView tvSoldCount;

  @NonNull
  public final TextView tvTag;

  private ItemMallGoodsBinding(@NonNull final BLLinearLayout rootView,
      @NonNull final RoundedImageView ivGoodsImg, @NonNull final ImageView ivPreSale,
      @NonNull final ImageView ivSoldOut, @NonNull final TextView tvGoodsName,
      @NonNull final TextView tvOriginPrice, @NonNull final TextView tvPrice,
      @NonNull final BLTextView tvSaleTime, @NonNull final TextView tvSoldCount,
      @NonNull final TextView tvTag) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.ivPreSale = ivPreSale;
    this.ivSoldOut = ivSoldOut;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSaleTime = tvSaleTime;
    this.tvSoldCount = tvSoldCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallGoodsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the view comes back detached and its root-level layout
    // attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallGoodsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches here; addView below does it, which needs a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.item_mall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallGoodsBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which error is reported: ivGoodsImg, ivPreSale, ivSoldOut,
      // tvGoodsName, tvOriginPrice, tvPrice, tvSaleTime, tvSoldCount, tvTag. With ivSoldOut and
      // tvTag both missing, control breaks out at ivSoldOut and the later lookups never run.
      id = R.id.ivGoodsImg;
      final RoundedImageView ivGoodsImg = ViewFinder.find(id, rootView);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.ivPreSale;
      final ImageView ivPreSale = ViewFinder.find(id, rootView);
      if (ivPreSale == null) {
        break missingId;
      }

      id = R.id.ivSoldOut;
      final ImageView ivSoldOut = ViewFinder.find(id, rootView);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      final TextView tvGoodsName = ViewFinder.find(id, rootView);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      final TextView tvOriginPrice = ViewFinder.find(id, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      final TextView tvPrice = ViewFinder.find(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSaleTime;
      final BLTextView tvSaleTime = ViewFinder.find(id, rootView);
      if (tvSaleTime == null) {
        break missingId;
      }

      id = R.id.tvSoldCount;
      final TextView tvSoldCount = ViewFinder.find(id, rootView);
      if (tvSoldCount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      final TextView tvTag = ViewFinder.find(id, rootView);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root is cast to BLLinearLayout last,
      // so a wrong root type throws ClassCastException only for a layout that has every child.
      return new ItemMallGoodsBinding((BLLinearLayout) rootView, ivGoodsImg, ivPreSale, ivSoldOut,
          tvGoodsName, tvOriginPrice, tvPrice, tvSaleTime, tvSoldCount, tvTag);
    }
    // id still holds the id that failed, and its resource name becomes the message, for example
    // "com.lormevio.qygf:id/tvSoldCount".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
