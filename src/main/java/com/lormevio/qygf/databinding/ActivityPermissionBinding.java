/*
 * Holds typed references to the views of the activity_permission layout, so callers reach them
 * without looking them up again. Either inflate overload inflates the layout and passes its root
 * to bind. bind can also be called on a view inflated elsewhere. It checks five ids in a fixed
 * order, casts each result and hands them with the root to the private constructor. A null result
 * for any id throws a NullPointerException naming that id, so a returned instance has every field
 * set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout clTopContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLTextView tvNegative;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final BLTextView tvPositive;

  private ActivityPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout clTopContent, @NonNull ImageView ivBack,
      @NonNull BLTextView tvNegative, @NonNull TextView tvPermissionTip,
      @NonNull BLTextView tvPositive) {
    this.rootView = rootView;
    this.clTopContent = clTopContent;
    this.ivBack = ivBack;
    this.tvNegative = tvNegative;
    this.tvPermissionTip = tvPermissionTip;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but leaves the view detached. Adding it by hand keeps root as the inflated view rather than
    // the parent. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.clTopContent;
      LinearLayout clTopContent = (LinearLayout) f_2.u(id, rootView);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip;
      TextView tvPermissionTip = (TextView) f_2.u(id, rootView);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // The layout's root must be a NestedScrollView, or this cast throws a ClassCastException
      // after all five checks have passed.
      return new ActivityPermissionBinding((NestedScrollView) rootView, clTopContent, ivBack,
          tvNegative, tvPermissionTip, tvPositive);
    }
    // Reached only through a break, with id still set to the failing id. For example, a null
    // ivBack leaves id at R.id.ivBack, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
