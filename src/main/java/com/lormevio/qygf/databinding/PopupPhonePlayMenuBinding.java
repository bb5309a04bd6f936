/*
 * Binds the popup_phone_play_menu layout, a BLFrameLayout from the noober background library
 * holding one RecyclerView under the rvList id. bind looks that list up and either returns the
 * binding or throws a NullPointerException naming the rvList id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLFrameLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class PopupPhonePlayMenuBinding implements ViewBinding {
  private final BLFrameLayout rootView;

  /**
   * Unlike in LayoutTabHorizontalBinding, the list here is a child of the root, not the root
   * itself, so it is a separate object from what getRoot returns.
   */
  public final RecyclerView rvList;

  private PopupPhonePlayMenuBinding(BLFrameLayout rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }

  public static PopupPhonePlayMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupPhonePlayMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_phone_play_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupPhonePlayMenuBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout; a plain FrameLayout root would fail this cast with a
      // ClassCastException.
      return new PopupPhonePlayMenuBinding((BLFrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
