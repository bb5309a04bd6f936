/*
 * Wraps an item_phone_group_menu_pop layout, a FrameLayout root with one BLTextView, so callers
 * get the text view without their own lookup. inflate builds the tree and calls bind. bind looks
 * up tvText through f_2.u and throws a NullPointerException naming that id when the lookup returns
 * null.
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

public final class ItemPhoneGroupMenuPopBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView tvText;

  private ItemPhoneGroupMenuPopBinding(@NonNull FrameLayout rootView, @NonNull BLTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGroupMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGroupMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout item root. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_group_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGroupMenuPopBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvText;
      BLTextView tvText = (BLTextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when tvText was found; the cast throws ClassCastException if the layout root
      // is not a FrameLayout.
      return new ItemPhoneGroupMenuPopBinding((FrameLayout) rootView, tvText);
    }
    // With a single lookup, id here is always R.id.tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
