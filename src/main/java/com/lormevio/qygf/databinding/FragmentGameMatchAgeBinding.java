/*
 * Holds typed references to the close container and close icon of the fragment_game_match_age
 * layout, whose root is a BLLinearLayout. Each inflate overload inflates the layout and hands the
 * root to bind. For each required id, bind passes the id and the root to f_2.u and casts the
 * result; a null result ends binding with a NullPointerException naming that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameMatchAgeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivClose;

  private FragmentGameMatchAgeBinding(@NonNull BLLinearLayout rootView,
      @NonNull FrameLayout flClose, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMatchAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMatchAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_game_match_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMatchAgeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so after a break it names the first missing
    // view. For example, if flClose is found but ivClose is not, id is R.id.ivClose and the
    // message ends in a resource name of the form package:id/ivClose.
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = (FrameLayout) f_2.u(id, rootView);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentGameMatchAgeBinding((BLLinearLayout) rootView, flClose, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
