/*
 * Binds the fragment_tools_mall_goods_option_dialog layout, whose root is a BLLinearLayout, to
 * eight typed child views, among them the app's NumModifyView and a RoundedImageView. Both inflate
 * overloads create the hierarchy and pass its root to bind. bind looks up each child in turn,
 * casts it, and exits to a NullPointerException naming the first missing id. When every lookup
 * succeeds, the root and children are stored in final fields reachable through the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.NumModifyView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot narrows the return type to BLLinearLayout, so callers can use that type's members
 * without casting.
 */
public final class FragmentToolsMallGoodsOptionDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivGoodsOptionImg;

  @NonNull
  public final NumModifyView numView;

  @NonNull
  public final RecyclerView rvGoodsOption;

  @NonNull
  public final BLTextView tvBuy;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSoldCount;

  private FragmentToolsMallGoodsOptionDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivGoodsOptionImg,
      @NonNull NumModifyView numView, @NonNull RecyclerView rvGoodsOption,
      @NonNull BLTextView tvBuy, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoodsOptionImg = ivGoodsOptionImg;
    this.numView = numView;
    this.rvGoodsOption = rvGoodsOption;
    this.tvBuy = tvBuy;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root and not the parent;
    // attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.fragment_tools_mall_goods_option_dialog, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsMallGoodsOptionDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; when a break leaves the block it still holds the failing id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGoodsOptionImg;
      RoundedImageView ivGoodsOptionImg = (RoundedImageView) f_2.u(id, rootView);
      if (ivGoodsOptionImg == null) {
        break missingId;
      }

      id = R.id.numView;
      // NumModifyView is an app widget, so the layout must declare this id with that class or a
      // subclass, or the cast throws ClassCastException.
      NumModifyView numView = (NumModifyView) f_2.u(id, rootView);
      if (numView == null) {
        break missingId;
      }

      id = R.id.rvGoodsOption;
      RecyclerView rvGoodsOption = (RecyclerView) f_2.u(id, rootView);
      if (rvGoodsOption == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      BLTextView tvBuy = (BLTextView) f_2.u(id, rootView);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) f_2.u(id, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) f_2.u(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSoldCount;
      TextView tvSoldCount = (TextView) f_2.u(id, rootView);
      if (tvSoldCount == null) {
        break missingId;
      }

      // All eight children were found non-null by this point, matching the constructor's NonNull
      // parameters.
      return new FragmentToolsMallGoodsOptionDialogBinding((BLLinearLayout) rootView, ivClose,
          ivGoodsOptionImg, numView, rvGoodsOption, tvBuy, tvOriginPrice, tvPrice, tvSoldCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Binding halts at the first gap: if tvPrice were missing, tvSoldCount would never be looked
    // up and the message would name tvPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
