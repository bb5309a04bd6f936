/*
 * Binds the item_mall_goods_options layout, a ConstraintLayout root with two required BLTextView
 * children, tvOptionsName and tvTag. Each inflate overload inflates the layout, optionally adds it
 * to a parent and calls bind. bind finds the two views in that order and builds the holder, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMallGoodsOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvOptionsName;

  @NonNull
  public final BLTextView tvTag;

  private ItemMallGoodsOptionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final BLTextView tvOptionsName, @NonNull final BLTextView tvTag) {
    this.rootView = rootView;
    this.tvOptionsName = tvOptionsName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallGoodsOptionsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallGoodsOptionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with false and attached afterwards by addView, so passing true with a null parent
    // fails at addView.
    final View root = inflater.inflate(R.layout.item_mall_goods_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallGoodsOptionsBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // tvOptionsName is looked up before tvTag, so if both are missing the message names
      // tvOptionsName.
      id = R.id.tvOptionsName;
      final BLTextView tvOptionsName = ViewFinder.find(id, rootView);
      if (tvOptionsName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      final BLTextView tvTag = ViewFinder.find(id, rootView);
      if (tvTag == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemMallGoodsOptionsBinding((ConstraintLayout) rootView, tvOptionsName, tvTag);
    }
    // id is left at the lookup that failed, and its full resource name becomes the message, for
    // example "com.lormevio.qygf:id/tvTag".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
