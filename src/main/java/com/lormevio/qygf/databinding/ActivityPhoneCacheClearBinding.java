/*
 * Binds six views plus the root of the activity_phone_cache_clear layout to public final fields.
 * inflate produces the root and passes it to bind. bind checks cbAll, clBottomRoot, rvGroups,
 * state, tvConfirm and tvTip in that order. The first null result throws a NullPointerException
 * naming its id, and otherwise bind builds the instance through the private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneCacheClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  @NonNull
  public final RecyclerView rvGroups;

  /**
   * state is typed as StateLayout, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  /**
   * The call in bind must pass the arguments in this order, since a reordering that kept the types
   * aligned would compile.
   */
  private ActivityPhoneCacheClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull ConstraintLayout clBottomRoot,
      @NonNull RecyclerView rvGroups, @NonNull StateLayout state,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottomRoot = clBottomRoot;
    this.rvGroups = rvGroups;
    this.state = state;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCacheClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCacheClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated view. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_phone_cache_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCacheClearBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottomRoot;
      ConstraintLayout clBottomRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clBottomRoot == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = (RecyclerView) f_2.u(id, rootView);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) f_2.u(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws.
      return new ActivityPhoneCacheClearBinding((ConstraintLayout) rootView, cbAll, clBottomRoot,
          rvGroups, state, tvConfirm, tvTip);
    }
    // id is the one being checked when the break happened. For example, a null rvGroups reports
    // rvGroups, and state, tvConfirm and tvTip are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
