/*
 * Holds typed references to the views of the activity_phone_group_manager layout, whose root is a
 * ConstraintLayout. An inflate overload builds the tree and passes it to bind. bind checks
 * clBottomRoot, page, rvGroups and tvMoveGroup in that order. It returns a binding only if each
 * one is present; otherwise it throws naming the first id with no view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final BLTextView tvMoveGroup;

  /**
   * Private so that bind, which has null-checked every view, is the only way to create an
   * instance.
   */
  private ActivityPhoneGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomRoot, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvGroups, @NonNull BLTextView tvMoveGroup) {
    this.rootView = rootView;
    this.clBottomRoot = clBottomRoot;
    this.page = page;
    this.rvGroups = rvGroups;
    this.tvMoveGroup = tvMoveGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root, not the parent; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_phone_group_manager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGroupManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the missing view. For
    // example, if rvGroups is missing, the message names rvGroups and tvMoveGroup is never
    // checked.
    missingId: {
      id = R.id.clBottomRoot;
      ConstraintLayout clBottomRoot = f_2.u(id, rootView);
      if (clBottomRoot == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = f_2.u(id, rootView);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.tvMoveGroup;
      BLTextView tvMoveGroup = f_2.u(id, rootView);
      if (tvMoveGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast instead of
      // the missing-view message.
      return new ActivityPhoneGroupManagerBinding((ConstraintLayout) rootView, clBottomRoot, page,
          rvGroups, tvMoveGroup);
    }
    // Converts id to its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
