/*
 * Binds item_phone_goods_new, rooted at a BLConstraintLayout, to a BLLinearLayout and three text
 * views. inflate and bind follow the same path as the other bindings: inflate the layout,
 * optionally add it to parent, then resolve each child by id and construct the binding once all
 * are found. The root is not exposed as a separate field; only getRoot returns it.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGoodsNewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as BLLinearLayout, so the cast in bind throws ClassCastException if the view with this
   * id is a plain LinearLayout or any other type.
   */
  @NonNull
  public final BLLinearLayout llAveragePrice;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemPhoneGoodsNewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout llAveragePrice, @NonNull TextView tvAveragePrice,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llAveragePrice = llAveragePrice;
    this.tvAveragePrice = tvAveragePrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGoodsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: if both llAveragePrice and tvPrice are missing, only
      // llAveragePrice is reported, because the first break ends the block.
      id = R.id.llAveragePrice;
      BLLinearLayout llAveragePrice = (BLLinearLayout) ViewFinder.find(id, rootView);
      if (llAveragePrice == null) {
        break missingId;
      }

      id = R.id.tvAveragePrice;
      TextView tvAveragePrice = (TextView) ViewFinder.find(id, rootView);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewFinder.find(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemPhoneGoodsNewBinding((BLConstraintLayout) rootView, llAveragePrice,
          tvAveragePrice, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
