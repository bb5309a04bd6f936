/*
 * Binds item_phone_goods_first_order_group, a ConstraintLayout-rooted layout holding a group
 * container, a nested RecyclerView and a name label. Creation runs inflate, then bind, then the
 * private constructor. bind requires all three children and throws naming the first one absent,
 * checking in the order clGroup, rvChild, tvName.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneGoodsFirstOrderGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  /**
   * Only the RecyclerView view itself is bound; this class sets no adapter or layout manager on
   * it, so the code using the binding has to configure it.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvName;

  private ItemPhoneGoodsFirstOrderGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull RecyclerView rvChild, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.rvChild = rvChild;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGoodsFirstOrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGoodsFirstOrderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params while
    // still returning the layout's own root, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.item_phone_goods_first_order_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGoodsFirstOrderGroupBinding bind(@NonNull View rootView) {
    // Starts unassigned and is set before each lookup, so whichever lookup breaks out leaves its
    // own id here for the error message.
    int id;
    missingId: {
      id = R.id.clGroup;
      ConstraintLayout clGroup = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.rvChild;
      RecyclerView rvChild = (RecyclerView) ViewFinder.find(id, rootView);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPhoneGoodsFirstOrderGroupBinding((ConstraintLayout) rootView, clGroup, rvChild,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
