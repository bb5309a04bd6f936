/*
 * Wraps an item_phone_manager_menu row, a LinearLayout root holding one ImageView and one
 * TextView. inflate creates the tree and calls bind. bind looks up ivIcon and then tvText through
 * f_2.u and throws a NullPointerException naming the first id whose lookup returns null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneManagerMenuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  private ItemPhoneManagerMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneManagerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneManagerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated LinearLayout rather than the parent; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_manager_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneManagerMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If ivIcon is null, the break happens before tvText is checked, so the error names ivIcon
    // even when both are absent.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // Both views were found; a root that is not a LinearLayout throws ClassCastException at this
      // cast.
      return new ItemPhoneManagerMenuBinding((LinearLayout) rootView, ivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
