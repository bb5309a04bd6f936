/*
 * Binds the phone play-ys layout, a ConstraintLayout root with one required SdkView child from the
 * com.smart.play.api package. inflate creates the layout and passes its root to bind. bind fetches
 * sdkView by id and returns the binding, or throws a NullPointerException carrying the view's
 * resource name when it is missing.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.smart.play.api.SdkView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePlayYsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkView sdkView;

  private ActivityPhonePlayYsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkView sdkView) {
    this.rootView = rootView;
    this.sdkView = sdkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePlayYsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePlayYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_play_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePlayYsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when sdkView was
    // not found.
    missingId: {
      id = R.id.sdkView;
      SdkView sdkView = (SdkView) f_2.u(id, rootView);
      if (sdkView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing sdkView is reported before
      // any ClassCastException from a root that is not a ConstraintLayout.
      return new ActivityPhonePlayYsBinding((ConstraintLayout) rootView, sdkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
