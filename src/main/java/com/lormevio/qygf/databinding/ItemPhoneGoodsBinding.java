/*
 * Binds the item_phone_goods layout, whose root is a BLConstraintLayout, to seven typed fields.
 * inflate creates the view tree, and bind resolves six children by id in a fixed order, stopping
 * at the first one not found; the root itself fills clItem. Fields are final and set once in the
 * private constructor, so a binding describes one inflated tree and is never repointed.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGoodsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clItem;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final BLTextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvPrice;

  @NonNull
  public final BLTextView tvStock;

  private ItemPhoneGoodsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clItem, @NonNull LinearLayout llPrice,
      @NonNull TextView tvAveragePrice, @NonNull BLTextView tvDesc, @NonNull TextView tvName,
      @NonNull BLTextView tvPrice, @NonNull BLTextView tvStock) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.llPrice = llPrice;
    this.tvAveragePrice = tvAveragePrice;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_goods, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; with false a null parent is accepted, which is how the one-argument
    // overload calls this method.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGoodsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the error path turns it into a resource name.
    int id;
    missingId: {
      // Casting the root throws ClassCastException before any child lookup if the view passed in
      // is not a BLConstraintLayout.
      BLConstraintLayout clItem = (BLConstraintLayout) rootView;

      id = R.id.llPrice;
      LinearLayout llPrice = (LinearLayout) ViewFinder.find(id, rootView);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvAveragePrice;
      TextView tvAveragePrice = (TextView) ViewFinder.find(id, rootView);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      BLTextView tvDesc = (BLTextView) ViewFinder.find(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      BLTextView tvPrice = (BLTextView) ViewFinder.find(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStock;
      BLTextView tvStock = (BLTextView) ViewFinder.find(id, rootView);
      if (tvStock == null) {
        break missingId;
      }

      return new ItemPhoneGoodsBinding((BLConstraintLayout) rootView, clItem, llPrice,
          tvAveragePrice, tvDesc, tvName, tvPrice, tvStock);
    }
    // getResourceName yields the package:type/entry form of the id. For example, if only tvDesc is
    // absent, llPrice and tvAveragePrice resolve, the third lookup breaks, and the message names
    // tvDesc rather than any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
