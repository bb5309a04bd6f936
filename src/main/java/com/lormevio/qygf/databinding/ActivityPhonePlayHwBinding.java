/*
 * Binds the phone play-hw layout: a FrameLayout root holding one required FrameLayout child,
 * videoView. inflate creates the layout and hands its root to bind, which looks up videoView by id
 * and either builds the binding or throws with that id's resource name.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePlayHwBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoView;

  private ActivityPhonePlayHwBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePlayHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePlayHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that root is the layout's own root; the addView below
    // attaches it when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_phone_play_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePlayHwBinding bind(@NonNull View rootView) {
    // id is set before the only lookup so the error path below can name it if videoView is absent.
    int id;
    missingId: {
      id = R.id.videoView;
      FrameLayout videoView = (FrameLayout) f_2.u(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityPhonePlayHwBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
