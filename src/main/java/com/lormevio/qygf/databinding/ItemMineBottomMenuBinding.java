/*
 * Binds the item_mine_bottom_menu layout, a LinearLayout root whose tree holds four required
 * views: a ConstraintLayout clImgRoot, two ImageViews and a TextView. Each inflate overload
 * inflates the layout, optionally adds it to a parent and passes it to bind. bind finds clImgRoot,
 * ivIcon, ivTag and tvText in that order and throws with the name of the first absent one. When
 * all four are found, it casts the root and returns the holder.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMineBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clImgRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvText;

  private ItemMineBottomMenuBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout clImgRoot, @NonNull final ImageView ivIcon,
      @NonNull final ImageView ivTag, @NonNull final TextView tvText) {
    this.rootView = rootView;
    this.clImgRoot = clImgRoot;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBottomMenuBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBottomMenuBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true requires parent to
    // be non-null.
    final View root = inflater.inflate(R.layout.item_mine_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBottomMenuBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // clImgRoot is found by id like the other children, so it can make bind throw, unlike the
      // root itself. It is checked first: if clImgRoot and tvText are both absent, only clImgRoot
      // is reported.
      id = R.id.clImgRoot;
      final ConstraintLayout clImgRoot = ViewFinder.find(id, rootView);
      if (clImgRoot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      final ImageView ivIcon = ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTag;
      final ImageView ivTag = ViewFinder.find(id, rootView);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvText;
      final TextView tvText = ViewFinder.find(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemMineBottomMenuBinding((LinearLayout) rootView, clImgRoot, ivIcon, ivTag,
          tvText);
    }
    // The resource name of the failing id goes into the message, for example
    // "com.lormevio.qygf:id/ivTag".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
