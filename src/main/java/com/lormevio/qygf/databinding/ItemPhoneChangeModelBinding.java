/*
 * Binds the item_phone_change_model layout, whose root is a BLLinearLayout, to typed fields for
 * its four child views. inflate builds the tree and hands it to bind. bind resolves llChangeData,
 * tvChangeData, tvNew and tvTitle in that order. The first null result ends binding with a
 * NullPointerException naming that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneChangeModelBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be one, or the cast in
   * bind throws ClassCastException.
   */
  public final ConstraintLayout llChangeData;

  public final TextView tvChangeData;

  public final TextView tvNew;

  public final TextView tvTitle;

  private ItemPhoneChangeModelBinding(BLLinearLayout rootView,
      ConstraintLayout llChangeData, TextView tvChangeData,
      TextView tvNew, TextView tvTitle) {
    this.rootView = rootView;
    this.llChangeData = llChangeData;
    this.tvChangeData = tvChangeData;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneChangeModelBinding inflate(LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneChangeModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added after inflation, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_phone_change_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneChangeModelBinding bind(View rootView) {
    int id;
    // Each null check breaks out with id holding the id just tried, so the message below names the
    // first missing view.
    missingId: {
      id = R.id.llChangeData;
      ConstraintLayout llChangeData = (ConstraintLayout) f_2.u(id, rootView);
      if (llChangeData == null) {
        break missingId;
      }

      id = R.id.tvChangeData;
      TextView tvChangeData = (TextView) f_2.u(id, rootView);
      if (tvChangeData == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = (TextView) f_2.u(id, rootView);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLLinearLayout.
      return new ItemPhoneChangeModelBinding((BLLinearLayout) rootView, llChangeData, tvChangeData,
          tvNew, tvTitle);
    }
    // Reached only after a break; the id's resource name makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
