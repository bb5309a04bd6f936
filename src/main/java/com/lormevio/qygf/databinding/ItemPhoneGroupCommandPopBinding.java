/*
 * Wraps the item_phone_group_command_pop layout, whose root is a FrameLayout holding one text
 * view; inflate leads to bind, which finds that text view by ID and either builds the object or
 * throws naming the missing ID.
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

public final class ItemPhoneGroupCommandPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView tvText;

  private ItemPhoneGroupCommandPopBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneGroupCommandPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneGroupCommandPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_group_command_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneGroupCommandPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvText;
      // A view found under this ID but of another class makes the cast throw ClassCastException.
      BLTextView tvText = (BLTextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root element is not a
      // FrameLayout.
      return new ItemPhoneGroupCommandPopBinding((FrameLayout) rootView, tvText);
    }
    // Reached only by the break above, so id is always R.id.tvText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
