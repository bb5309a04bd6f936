/*
 * Wraps the dialog_group_manager layout in a holder for a BLLinearLayout container and three
 * BLTextView views for cancel, delete and modify. inflate produces the tree and forwards it to
 * bind. bind resolves the four ids in order and builds the holder only when none is missing;
 * otherwise it throws.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogGroupManagerBinding implements ViewBinding {
  /**
   * The root is a plain LinearLayout, and getRoot returns it; container is a separate
   * BLLinearLayout found by its own id.
   */
  private final LinearLayout rootView;

  public final BLLinearLayout container;

  public final BLTextView tvCancel;

  public final BLTextView tvDelete;

  public final BLTextView tvModify;

  private DialogGroupManagerBinding(LinearLayout rootView,
      BLLinearLayout container, BLTextView tvCancel,
      BLTextView tvDelete, BLTextView tvModify) {
    this.rootView = rootView;
    this.container = container;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGroupManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent is used only by the inflater; with it true the root is
   * added through addView after inflation, so parent must be non-null.
   */
  public static DialogGroupManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGroupManagerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported: if container and tvCancel exist but
    // tvDelete and tvModify are both missing, only tvDelete is named.
    missingId: {
      id = R.id.container;
      BLLinearLayout container = (BLLinearLayout) f_2.u(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = (BLTextView) f_2.u(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = (BLTextView) f_2.u(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvModify;
      BLTextView tvModify = (BLTextView) f_2.u(id, rootView);
      if (tvModify == null) {
        break missingId;
      }

      return new DialogGroupManagerBinding((LinearLayout) rootView, container, tvCancel, tvDelete,
          tvModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
