/*
 * Binds the two required views of the activity_setting_logoff_success layout, a TextView and a
 * BLTextView, to final fields on an object whose root is a LinearLayout. inflate builds the tree
 * and passes it to bind. bind looks up both ids and either returns a fully filled binding or
 * throws, naming the first id it could not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingLogoffSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final BLTextView tvCancel;

  private ActivitySettingLogoffSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBackHome, @NonNull BLTextView tvCancel) {
    this.rootView = rootView;
    this.tvBackHome = tvBackHome;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent may be null only when it is
    // false.
    View view = inflater.inflate(R.layout.activity_setting_logoff_success, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingLogoffSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // tvBackHome is checked before tvCancel; if both are absent, the message names tvBackHome.
    missingId: {
      id = R.id.tvBackHome;
      TextView tvBackHome = (TextView) ViewFinder.findView(id, rootView);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the layout's top view has another type.
      return new ActivitySettingLogoffSuccessBinding((LinearLayout) rootView, tvBackHome, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
