/*
 * Binds the activity_tools_mall_goods_detail layout, whose root is a StateLayout, to final fields:
 * a BannerViewPager, a BLTextView, four TextView fields and a BasicRichTextWebView. Either inflate
 * overload builds the tree and calls bind, which checks seven ids in turn and stops at the first
 * miss with a NullPointerException naming it. The stateLayout field is not looked up: it is the
 * root cast to StateLayout, so it and getRoot return the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.BasicRichTextWebView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityToolsMallGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * This is the same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final BLTextView tvBuy;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final BasicRichTextWebView webView;

  private ActivityToolsMallGoodsDetailBinding(@NonNull StateLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull StateLayout stateLayout,
      @NonNull BLTextView tvBuy, @NonNull TextView tvGoodsName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull BasicRichTextWebView webView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.stateLayout = stateLayout;
    this.tvBuy = tvBuy;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsMallGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsMallGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params; attaching is done below and needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_tools_mall_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityToolsMallGoodsDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go bannerView, tvBuy, tvGoodsName, tvOriginPrice, tvPrice, tvTag, webView, and the
    // first absent one ends the block.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) ViewFinder.findView(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so no id is set and no break is possible here; if the
      // root is not a StateLayout, this cast throws a ClassCastException instead of the missing-id
      // exception.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tvBuy;
      BLTextView tvBuy = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = (TextView) ViewFinder.findView(id, rootView);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) ViewFinder.findView(id, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewFinder.findView(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = (TextView) ViewFinder.findView(id, rootView);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.webView;
      // The cast requires the view under this id to be a BasicRichTextWebView; any other type
      // throws here.
      BasicRichTextWebView webView = (BasicRichTextWebView) ViewFinder.findView(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityToolsMallGoodsDetailBinding((StateLayout) rootView, bannerView,
          stateLayout, tvBuy, tvGoodsName, tvOriginPrice, tvPrice, tvTag, webView);
    }
    // id still names the lookup that returned null, since the stateLayout step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
