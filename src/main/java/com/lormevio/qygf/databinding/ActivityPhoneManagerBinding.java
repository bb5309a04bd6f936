/*
 * Holds typed, final references to the seven child views of the activity_phone_manager layout
 * under a ConstraintLayout root. Both inflate overloads inflate that layout and pass the root to
 * bind. bind runs f_2.u for each id in field order and constructs the holder only when every
 * result is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneManagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox cbAll;

  public final EditText etContent;

  public final RecyclerView rvList;

  public final CustomScrollView scrollView;

  public final StateLayout state;

  public final BLTextView tvCopyId;

  public final BLTextView tvModifyName;

  private ActivityPhoneManagerBinding(ConstraintLayout rootView, CheckBox cbAll,
      EditText etContent, RecyclerView rvList, CustomScrollView scrollView, StateLayout state,
      BLTextView tvCopyId, BLTextView tvModifyName) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.etContent = etContent;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.state = state;
    this.tvCopyId = tvCopyId;
    this.tvModifyName = tvModifyName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each result is cast to its field's type, so a view of another type raises ClassCastException
   * instead of the missing-view error. The root itself is cast to ConstraintLayout only after all
   * seven checks pass.
   */
  public static ActivityPhoneManagerBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break leaves id holding the failing id. For example, a null etContent exits with id equal
    // to R.id.etContent, and the later checks never run.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = (EditText) f_2.u(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = (CustomScrollView) f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvCopyId;
      BLTextView tvCopyId = (BLTextView) f_2.u(id, rootView);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tvModifyName;
      BLTextView tvModifyName = (BLTextView) f_2.u(id, rootView);
      if (tvModifyName == null) {
        break missingId;
      }

      return new ActivityPhoneManagerBinding((ConstraintLayout) rootView, cbAll, etContent, rvList,
          scrollView, state, tvCopyId, tvModifyName);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPhoneManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent,
    // while the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.activity_phone_manager, parent, false);
    // A true flag needs a non-null parent. Because bind runs after addView, a missing view throws
    // with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
