/*
 * Binds the item_phone_config layout, a ConstraintLayout root holding a BLImageView and a
 * BLTextView, to final fields. inflate creates the tree and hands it to bind. bind resolves ivIcon
 * and then tvText, and throws a NullPointerException naming whichever id gives null first.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneConfigBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BLImageView ivIcon;

  public final BLTextView tvText;

  private ItemPhoneConfigBinding(ConstraintLayout rootView,
      BLImageView ivIcon, BLTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneConfigBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, and only when asked; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_phone_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneConfigBinding bind(View rootView) {
    int id;
    // If ivIcon is null, the break happens before tvText is tried, so only ivIcon is reported.
    missingId: {
      id = R.id.ivIcon;
      BLImageView ivIcon = (BLImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      BLTextView tvText = (BLTextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPhoneConfigBinding((ConstraintLayout) rootView, ivIcon, tvText);
    }
    // Reached only through a break; id still holds the failing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
