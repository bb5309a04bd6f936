/*
 * Binds the fragment_phone_play_pro_resolution layout. Unlike the other bindings in this package,
 * it keeps its root as a plain View, so bind accepts whatever root class the layout declares
 * without a cast. bind requires rvResolution, tvTitle and vTopBarrier in that order and throws
 * naming the first one that comes back null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhonePlayProResolutionBinding implements ViewBinding {
  /**
   * Declared as View, so getRoot offers no layout-specific type and callers must cast if they need
   * one.
   */
  private final View rootView;

  public final RecyclerView rvResolution;

  public final TextView tvTitle;

  public final View vTopBarrier;

  private FragmentPhonePlayProResolutionBinding(View rootView,
      RecyclerView rvResolution, TextView tvTitle, View vTopBarrier) {
    this.rootView = rootView;
    this.rvResolution = rvResolution;
    this.tvTitle = tvTitle;
    this.vTopBarrier = vTopBarrier;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentPhonePlayProResolutionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhonePlayProResolutionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_play_pro_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhonePlayProResolutionBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rvResolution;
      RecyclerView rvResolution = f_2.u(id, rootView);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = f_2.u(id, rootView);
      if (vTopBarrier == null) {
        break missingId;
      }

      // There is no cast on rootView, so once the three checks have passed this step cannot fail.
      return new FragmentPhonePlayProResolutionBinding(rootView, rvResolution, tvTitle,
          vTopBarrier);
    }
    // For example, if only vTopBarrier is absent, id was last set to R.id.vTopBarrier and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
