/*
 * Binds the item_mine_msg_list layout, a BLConstraintLayout root with seven required children: a
 * RoundedImageView, three TextViews, two plain Views and a WebView. The inflate overloads inflate
 * the layout, optionally attach it and pass it to bind. bind casts the root first, then looks up
 * each child in a fixed order. It either returns a holder or throws naming the first missing id.
 * The root is kept both as rootView and as clItem.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMineMsgListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * The same object as rootView, taken by a cast in bind, so it is never the cause of a missing-id
   * error.
   */
  @NonNull
  public final BLConstraintLayout clItem;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vRedTip;

  @NonNull
  public final WebView webView;

  private ItemMineMsgListBinding(@NonNull final BLConstraintLayout rootView,
      @NonNull final BLConstraintLayout clItem, @NonNull final RoundedImageView ivIcon,
      @NonNull final TextView tvDesc, @NonNull final TextView tvName, @NonNull final TextView tvTime,
      @NonNull final View vDivider, @NonNull final View vRedTip, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
    this.vRedTip = vRedTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMsgListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMsgListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with false and attached afterwards by addView, so a true attachToParent needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.item_mine_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMsgListBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast comes before the lookups, so a root that is not a BLConstraintLayout throws
      // ClassCastException even when every child is present.
      final BLConstraintLayout clItem = (BLConstraintLayout) rootView;
      id = R.id.ivIcon;
      // The lookup order is ivIcon, tvDesc, tvName, tvTime, vDivider, vRedTip, webView. If vRedTip
      // and webView are both absent, id holds R.id.vRedTip when control breaks out, and that name
      // is reported.
      final RoundedImageView ivIcon = ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      final TextView tvDesc = ViewFinder.find(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      final TextView tvName = ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      final TextView tvTime = ViewFinder.find(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vDivider;
      final View vDivider = ViewFinder.find(id, rootView);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vRedTip;
      final View vRedTip = ViewFinder.find(id, rootView);
      if (vRedTip == null) {
        break missingId;
      }

      id = R.id.webView;
      final WebView webView = ViewFinder.find(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is passed twice, as rootView and as
      // clItem.
      return new ItemMineMsgListBinding((BLConstraintLayout) rootView, clItem, ivIcon, tvDesc,
          tvName, tvTime, vDivider, vRedTip, webView);
    }
    // The message carries the full resource name, for example "com.lormevio.qygf:id/webView".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
