/*
 * Binds R.layout.activity_basic_play, whose required views are clLoading, flRoot, ivLoading and
 * tvLoading, while clNav, the three ivNav views and the four flMenu containers may be absent.
 * inflate builds the layout and calls bind, which fails on the first missing required id but
 * stores null for any missing optional one. Callers must null-check the @Nullable fields before
 * use.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBasicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ConstraintLayout clLoading;
  
  @Nullable
  public final ConstraintLayout clNav;
  
  @Nullable
  public final FrameLayout flMenuBottom;
  
  @Nullable
  public final FrameLayout flMenuLeft;
  
  @Nullable
  public final FrameLayout flMenuRight;
  
  @Nullable
  public final FrameLayout flMenuTop;
  
  @NonNull
  public final FrameLayout flRoot;
  
  @NonNull
  public final ImageView ivLoading;
  
  @Nullable
  public final ImageView ivNavBack;
  
  @Nullable
  public final ImageView ivNavHome;
  
  @Nullable
  public final ImageView ivNavMenu;
  
  @NonNull
  public final TextView tvLoading;
  
  private ActivityBasicPlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clLoading, @Nullable final ConstraintLayout clNav,
      @Nullable final FrameLayout flMenuBottom, @Nullable final FrameLayout flMenuLeft,
      @Nullable final FrameLayout flMenuRight, @Nullable final FrameLayout flMenuTop,
      @NonNull final FrameLayout flRoot, @NonNull final ImageView ivLoading,
      @Nullable final ImageView ivNavBack, @Nullable final ImageView ivNavHome,
      @Nullable final ImageView ivNavMenu, @NonNull final TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clNav = clNav;
    this.flMenuBottom = flMenuBottom;
    this.flMenuLeft = flMenuLeft;
    this.flMenuRight = flMenuRight;
    this.flMenuTop = flMenuTop;
    this.flRoot = flRoot;
    this.ivLoading = ivLoading;
    this.ivNavBack = ivNavBack;
    this.ivNavHome = ivNavHome;
    this.ivNavMenu = ivNavMenu;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityBasicPlayBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicPlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root rather than parent; attaching
    // happens by hand below and needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_basic_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicPlayBinding bind(@NonNull final View rootView) {
    int id;
    // Only the four required lookups assign id before breaking, so the throw below always names
    // one of clLoading, flRoot, ivLoading or tvLoading.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = (ConstraintLayout) f_2.u(id, rootView);
      if (clLoading == null) {
        break missingId;
      }

      // These views are optional in the layout
      ConstraintLayout clNav = (ConstraintLayout) f_2.u(R.id.clNav, rootView);
      FrameLayout flMenuBottom = (FrameLayout) f_2.u(R.id.flMenuBottom, rootView);
      FrameLayout flMenuLeft = (FrameLayout) f_2.u(R.id.flMenuLeft, rootView);
      FrameLayout flMenuRight = (FrameLayout) f_2.u(R.id.flMenuRight, rootView);
      FrameLayout flMenuTop = (FrameLayout) f_2.u(R.id.flMenuTop, rootView);

      // The eight optional lookups above leave id at R.id.clLoading, so it is reassigned before
      // the next required check; without this a missing flRoot would be reported as clLoading.
      id = R.id.flRoot;
      FrameLayout flRoot = (FrameLayout) f_2.u(id, rootView);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) f_2.u(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      // These three optional reads sit between the required ivLoading and tvLoading checks; a null
      // here never breaks the block or changes which id an error reports.
      ImageView ivNavBack = (ImageView) f_2.u(R.id.ivNavBack, rootView);
      ImageView ivNavHome = (ImageView) f_2.u(R.id.ivNavHome, rootView);
      ImageView ivNavMenu = (ImageView) f_2.u(R.id.ivNavMenu, rootView);

      id = R.id.tvLoading;
      TextView tvLoading = (TextView) f_2.u(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping flMenuLeft and flMenuRight, for
      // example, would still compile since both are FrameLayout, and would silently mix the fields
      // up.
      return new ActivityBasicPlayBinding((ConstraintLayout) rootView, clLoading, clNav, flMenuBottom, flMenuLeft, flMenuRight, flMenuTop, flRoot, ivLoading, ivNavBack, ivNavHome, ivNavMenu, tvLoading);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
