/*
 * Binds R.layout.activity_ad: inflate builds the layout and passes its root to bind, which
 * requires ivBanner and then tvCountDown and casts the root to ConstraintLayout, returning a
 * binding whose three views are all non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView ivBanner;
  
  @NonNull
  public final TextView tvCountDown;
  
  private ActivityAdBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivBanner, @NonNull final TextView tvCountDown) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, only shapes layout params here; the view is added to it below just
    // when attachToParent is true, which then needs parent to be non-null.
    final View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) f_2.u(id, rootView);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) f_2.u(id, rootView);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ActivityAdBinding((ConstraintLayout) rootView, ivBanner, tvCountDown);
    }
    // Reached only by a break; id names whichever of the two lookups returned null first, so with
    // both views absent the message names ivBanner.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
