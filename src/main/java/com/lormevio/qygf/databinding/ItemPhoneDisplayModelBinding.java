/*
 * Binds the item_phone_display_model layout, a LinearLayout root with four child views, to final
 * typed fields. inflate builds the tree and passes it to bind. bind resolves clIcon, ivChecked,
 * ivIcon and tvText in that order and stops at the first null result with a NullPointerException
 * naming that id. A binding that is returned therefore has all four views set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneDisplayModelBinding implements ViewBinding {
  /**
   * The root as passed to bind, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final BLConstraintLayout clIcon;

  public final BLImageView ivChecked;

  public final ImageView ivIcon;

  public final TextView tvText;

  private ItemPhoneDisplayModelBinding(LinearLayout rootView,
      BLConstraintLayout clIcon, BLImageView ivChecked,
      ImageView ivIcon, TextView tvText) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneDisplayModelBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneDisplayModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so bind always sees the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_display_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneDisplayModelBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the first missing view. For
    // example, a missing ivIcon leaves id at R.id.ivIcon, and tvText is not checked.
    missingId: {
      id = R.id.clIcon;
      BLConstraintLayout clIcon = (BLConstraintLayout) f_2.u(id, rootView);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      BLImageView ivChecked = (BLImageView) f_2.u(id, rootView);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) f_2.u(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPhoneDisplayModelBinding((LinearLayout) rootView, clIcon, ivChecked, ivIcon,
          tvText);
    }
    // Reached only via a break; the id's resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
