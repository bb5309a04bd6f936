/*
 * Binds the fragment_phone_goods layout, rooted at a LinearLayout, to three views: ivGoodsDesc,
 * rvList and a StateLayout named state. Here the StateLayout is a child found by ID, not the root.
 * inflate builds the layout detached, attaches it when requested, and passes it to bind. bind
 * checks the three IDs in order, then either builds the binding or throws, naming the first ID
 * that was null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGoodsDesc;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout state;

  private FragmentPhoneGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivGoodsDesc, @NonNull RecyclerView rvList,
      @NonNull StateLayout state) {
    this.rootView = rootView;
    this.ivGoodsDesc = ivGoodsDesc;
    this.rvList = rvList;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates the layout with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_phone_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneGoodsBinding bind(@NonNull View rootView) {
    // id records the ID under check so that the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.ivGoodsDesc;
      RoundedImageView ivGoodsDesc = (RoundedImageView) f_2.u(id, rootView);
      if (ivGoodsDesc == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPhoneGoodsBinding((LinearLayout) rootView, ivGoodsDesc, rvList, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing state view, for example, gives a message ending in id/state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
