/*
 * Binds the item_home_menu_pop layout, a ConstraintLayout root with a required ImageView ivIcon
 * and a required BLTextView tvText. The inflate overloads build the view tree and hand it to bind.
 * bind looks up ivIcon, then tvText, and builds the holder, or throws naming the first id it did
 * not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeMenuPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BLTextView tvText;

  private ItemHomeMenuPopBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivIcon, @NonNull final BLTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuPopBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuPopBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is given false, and the view is added afterwards by addView, so a true
    // attachToParent needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_home_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuPopBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // ivIcon is checked first, so when both children are missing the error names ivIcon.
      id = R.id.ivIcon;
      final ImageView ivIcon = ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      final BLTextView tvText = ViewFinder.find(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, and that
      // happens only after both lookups succeed.
      return new ItemHomeMenuPopBinding((ConstraintLayout) rootView, ivIcon, tvText);
    }
    // id still holds the failing id here, and getResourceName turns it into text such as
    // "com.lormevio.qygf:id/tvText".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
