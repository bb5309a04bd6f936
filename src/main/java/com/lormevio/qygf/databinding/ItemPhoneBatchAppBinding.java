package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_phone_batch_app: one selectable row of the batch app screens, showing a phone
 * name or an app package.
 */
public final class ItemPhoneBatchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvPkgName;

  private ItemPhoneBatchAppBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect, @NonNull TextView tvUserName, @NonNull TextView tvPkgName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvUserName = tvUserName;
    this.tvPkgName = tvPkgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBatchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBatchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_batch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBatchAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = (CheckBox) f_2.u(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) f_2.u(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvPkgName;
      TextView tvPkgName = (TextView) f_2.u(id, rootView);
      if (tvPkgName == null) {
        break missingId;
      }

      return new ItemPhoneBatchAppBinding((ConstraintLayout) rootView, cbSelect, tvUserName, tvPkgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
