/*
 * Binds the item_pop_menu layout: a FrameLayout root around one BLTextView, tvText, from the
 * com.noober.background library. Either inflate overload ends in bind, which returns the binding
 * or throws when tvText is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPopMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView tvText;

  private ItemPopMenuBinding(@NonNull FrameLayout rootView, @NonNull BLTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand instead of inflating with attach true keeps the item root as the
    // value bind receives.
    View root = inflater.inflate(R.layout.item_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.tvText;
      // The view found for R.id.tvText must be a BLTextView, or this cast throws
      // ClassCastException.
      BLTextView tvText = (BLTextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the type getRoot returns.
      return new ItemPopMenuBinding((FrameLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
