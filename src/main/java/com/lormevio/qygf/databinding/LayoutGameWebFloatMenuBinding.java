/*
 * Binds the layout_game_web_float_menu view, a BLConstraintLayout root holding two ImageViews.
 * Either inflate overload creates the tree, optionally adds it to a parent, and delegates to bind.
 * bind fetches each child by ID through f_2.u and builds the binding only when both are found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameWebFloatMenuBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  private LayoutGameWebFloatMenuBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameWebFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameWebFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_web_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameWebFloatMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before trying it, so a break out of this labeled block leaves id
    // holding the first ID that came back null, which the code after the block turns into the
    // exception message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) f_2.u(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here, after both children were found.
      return new LayoutGameWebFloatMenuBinding((BLConstraintLayout) rootView, ivClose, ivMore);
    }
    // The message shows the resource name in "package:type/entry" form, such as
    // "com.lormevio.qygf:id/ivMore", not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
