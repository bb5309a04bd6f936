/*
 * Holds typed references to the views of the activity_phone_group_control layout, with a
 * ConstraintLayout as root. The inflate overloads build the tree, optionally add it to a parent,
 * and then call bind. bind fills the fields by checking each id in a fixed order. It returns only
 * when every view was found; otherwise it throws with the name of the first missing id. The fields
 * are final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneGroupControlBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, the single method required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvGroup;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final BLTextView tvSelectControlled;

  @NonNull
  public final BLTextView tvSelectMaster;

  /**
   * Private so that bind, after it has null-checked every view, is the only caller; the
   * constructor just copies references into the final fields.
   */
  private ActivityPhoneGroupControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull ConstraintLayout clBottomRoot,
      @NonNull ConstraintLayout clFilter, @NonNull LinearLayout llStep,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvList, @NonNull BLTextView tvGroup,
      @NonNull BLTextView tvNext, @NonNull BLTextView tvSelectControlled,
      @NonNull BLTextView tvSelectMaster) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottomRoot = clBottomRoot;
    this.clFilter = clFilter;
    this.llStep = llStep;
    this.page = page;
    this.rvList = rvList;
    this.tvGroup = tvGroup;
    this.tvNext = tvNext;
    this.tvSelectControlled = tvSelectControlled;
    this.tvSelectMaster = tvSelectMaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root held since bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGroupControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGroupControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_phone_group_control, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the root is added before bind checks
      // the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGroupControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing.
    // For example, if page and tvNext both lack views, the loop stops at R.id.page and tvNext is
    // never checked.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottomRoot;
      ConstraintLayout clBottomRoot = f_2.u(id, rootView);
      if (clBottomRoot == null) {
        break missingId;
      }

      id = R.id.clFilter;
      ConstraintLayout clFilter = f_2.u(id, rootView);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.llStep;
      LinearLayout llStep = f_2.u(id, rootView);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      BLTextView tvGroup = f_2.u(id, rootView);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = f_2.u(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSelectControlled;
      BLTextView tvSelectControlled = f_2.u(id, rootView);
      if (tvSelectControlled == null) {
        break missingId;
      }

      id = R.id.tvSelectMaster;
      BLTextView tvSelectMaster = f_2.u(id, rootView);
      if (tvSelectMaster == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new ActivityPhoneGroupControlBinding((ConstraintLayout) rootView, cbAll, clBottomRoot,
          clFilter, llStep, page, rvList, tvGroup, tvNext, tvSelectControlled, tvSelectMaster);
    }
    // Resolves the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
