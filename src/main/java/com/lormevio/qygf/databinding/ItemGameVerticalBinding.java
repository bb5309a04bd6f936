/*
 * Binds the item_game_vertical layout, a BLLinearLayout root holding two required views, an icon
 * and a text view. inflate builds the tree and delegates to bind. bind looks up both children by
 * id and throws with the missing id if either is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameVerticalBinding implements ViewBinding {

  /**
   * Typed as BLLinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  private final BLLinearLayout rootView;

  public final RoundedImageView ivIcon;

  public final TextView tvText;

  private ItemGameVerticalBinding(BLLinearLayout rootView, RoundedImageView ivIcon,
      TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static ItemGameVerticalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here; attaching, when requested, is an explicit addView that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_game_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameVerticalBinding bind(View rootView) {
    int id;
    missingId: {
      // ivIcon is checked before tvText, so when both are missing the message names ivIcon.
      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewFinder.findView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewFinder.findView(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGameVerticalBinding((BLLinearLayout) rootView, ivIcon, tvText);
    }
    // id still holds the first id whose lookup returned null, since each check sets it just before
    // looking up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
