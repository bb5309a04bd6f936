/*
 * Binds the item_discover_article layout, a ConstraintLayout holding a RoundedImageView, a
 * BLTextView tag and three plain TextViews. inflate builds the view tree and hands it to bind.
 * bind looks up the five children one after another through f_2.u and constructs the binding only
 * after all five come back non-null. The first null stops the lookup and becomes a
 * NullPointerException naming that child's resource.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDiscoverArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvPv;

  @NonNull
  public final BLTextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDiscoverArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull TextView tvPv, @NonNull BLTextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvPv = tvPv;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root only borrows layout params from parent. The
    // separate addView attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discover_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverArticleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // id is set just before each lookup, so when a lookup breaks out it still holds that child's
    // id. Children are checked in the order ivImage, tvPv, tvTag, tvTime, tvTitle, so a layout
    // missing both tvTag and tvTitle reports only tvTag.
    missingId: {
      id = R.id.ivImage;
      RoundedImageView ivImage = (RoundedImageView) f_2.u(R.id.ivImage, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvPv;
      TextView tvPv = (TextView) f_2.u(R.id.tvPv, rootView);
      if (tvPv == null) {
        break missingId;
      }

      id = R.id.tvTag;
      BLTextView tvTag = (BLTextView) f_2.u(R.id.tvTag, rootView);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) f_2.u(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiscoverArticleBinding((ConstraintLayout) rootView, ivImage, tvPv, tvTag,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
