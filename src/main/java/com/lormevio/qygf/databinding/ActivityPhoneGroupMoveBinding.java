/*
 * Holds typed references to the views of the activity_phone_group_move layout, whose root is a
 * ConstraintLayout. It has the same shape as the manager binding, except that the last required
 * view is tvConfirm. The inflate overloads build the tree and call bind. bind checks each id in
 * order and returns a binding only when all were found; otherwise it throws naming the first
 * missing id.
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

public final class ActivityPhoneGroupMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final BLTextView tvConfirm;

  /**
   * Private so that bind, after it has null-checked every view, is the only caller.
   */
  private ActivityPhoneGroupMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomRoot, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvGroups, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.clBottomRoot = clBottomRoot;
    this.page = page;
    this.rvGroups = rvGroups;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGroupMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGroupMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_phone_group_move, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before any view is checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGroupMoveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Views are checked in field order, and the first null stops the block; id then names that
    // view. For example, if page is missing, rvGroups and tvConfirm are never checked.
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

      id = R.id.tvConfirm;
      BLTextView tvConfirm = f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all children were found.
      return new ActivityPhoneGroupMoveBinding((ConstraintLayout) rootView, clBottomRoot, page,
          rvGroups, tvConfirm);
    }
    // Builds the readable package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
