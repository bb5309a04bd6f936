/*
 * Binds the item_phone_renew_child layout, whose LinearLayout root must hold one text view,
 * tvChildMsg. Either inflate overload leads to bind, which returns a binding with the root and
 * that view, or throws when the view is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneRenewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChildMsg;

  private ItemPhoneRenewChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChildMsg) {
    this.rootView = rootView;
    this.tvChildMsg = tvChildMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneRenewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneRenewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; it is attached below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_renew_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneRenewChildBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // With a single lookup, R.id.tvChildMsg is the only id the throw below can report.
    missingId: {
      id = R.id.tvChildMsg;
      TextView tvChildMsg = (TextView) f_2.u(id, rootView);
      if (tvChildMsg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemPhoneRenewChildBinding((LinearLayout) rootView, tvChildMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
