/*
 * Binds R.layout.activity_basic_vip_level, whose root is a StateLayout. bind requires only
 * flContent by id; sceneState is the root view itself, so getRoot() and sceneState return the same
 * object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBasicVipLevelBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;
  
  @NonNull
  public final FrameLayout flContent;
  
  @NonNull
  public final StateLayout sceneState;
  
  private ActivityBasicVipLevelBinding(@NonNull final StateLayout rootView,
      @NonNull final FrameLayout flContent, @NonNull final StateLayout sceneState) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.sceneState = sceneState;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityBasicVipLevelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicVipLevelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so bind sees the StateLayout root; a true attachToParent needs a
    // non-null parent for the addView below.
    final View root = inflater.inflate(R.layout.activity_basic_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicVipLevelBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) f_2.u(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      // No lookup here: the root is cast to StateLayout, and a root of any other type throws
      // ClassCastException rather than the missing-view error.
      StateLayout sceneState = (StateLayout) rootView;

      return new ActivityBasicVipLevelBinding((StateLayout) rootView, flContent, sceneState);
    }
    // Only reachable when flContent is absent, so the message always names flContent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
