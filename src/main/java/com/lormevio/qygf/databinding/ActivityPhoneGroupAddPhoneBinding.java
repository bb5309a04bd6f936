/*
 * Holds typed references to the views of the activity_phone_group_add_phone layout, whose root is
 * a ConstraintLayout. Inflating builds the tree and passes it to bind. bind checks each required
 * id in turn and either returns a binding with every field set or throws naming the first id with
 * no view. Here the StateLayout is a child found by the id state, not the root itself.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneGroupAddPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final BLTextView tvConfirm;

  /**
   * Private so that bind, after it has null-checked every view, is the only way to build an
   * instance.
   */
  private ActivityPhoneGroupAddPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull RecyclerView rvList, @NonNull CustomScrollView scrollView,
      @NonNull StateLayout state, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.state = state;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneGroupAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneGroupAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root even when a parent is
    // given. Any attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_phone_group_add_phone, parent, false);
    // attachToParent true with a null parent throws at addView, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneGroupAddPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order from cbAll to tvConfirm, and that order decides which id is
    // reported. For example, if both rvList and tvConfirm are missing, the message names rvList.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root throws
      // ClassCastException here, after all children were found.
      return new ActivityPhoneGroupAddPhoneBinding((ConstraintLayout) rootView, cbAll, rvList,
          scrollView, state, tvConfirm);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
