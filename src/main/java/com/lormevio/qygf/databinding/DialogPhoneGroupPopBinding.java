/*
 * Binds the dialog_phone_group_pop layout's list, group label and mask view to typed fields. Both
 * inflate overloads inflate without attaching, add the root to the parent when asked, then call
 * bind. Bind looks up rvList, tvGroup and vMask in that order, and the first one that yields null
 * is named in a NullPointerException.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneGroupPopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvList;

  public final TextView tvGroup;

  public final View vMask;

  private DialogPhoneGroupPopBinding(ConstraintLayout rootView,
      RecyclerView rvList, TextView tvGroup, View vMask) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvGroup = tvGroup;
    this.vMask = vMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneGroupPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneGroupPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets it supply layout params while the returned view
    // stays the layout root.
    View root = inflater.inflate(R.layout.dialog_phone_group_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Like the command pop binding but with tvGroup between the list and the mask, which changes
   * which ID is reported when several are absent.
   */
  public static DialogPhoneGroupPopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = (TextView) f_2.u(id, rootView);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.vMask;
      // Kept as plain View, so no cast can fail for the mask.
      View vMask = f_2.u(id, rootView);
      if (vMask == null) {
        break missingId;
      }

      return new DialogPhoneGroupPopBinding((ConstraintLayout) rootView, rvList, tvGroup, vMask);
    }
    // Example: if rvList resolves but tvGroup yields null, the break leaves id at R.id.tvGroup and
    // that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
