package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_setting_device_manage: one logged-in device. The root carries the id itemClick,
 * which the list listens on.
 */
public final class ItemSettingDeviceManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceDesc;

  private ItemSettingDeviceManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceDesc) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceDesc = tvDeviceDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDeviceManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = (TextView) f_2.u(id, rootView);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceDesc;
      TextView tvDeviceDesc = (TextView) f_2.u(id, rootView);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      return new ItemSettingDeviceManageBinding((ConstraintLayout) rootView, tvDeviceName, tvDeviceDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
