/*
 * Binds the item_game_type_tag layout, whose root is a single BLTextView. The root and tvTag are
 * the same object, so bind only checks for null and casts.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameTypeTagBinding implements ViewBinding {

  private final BLTextView rootView;

  public final BLTextView tvTag;

  private ItemGameTypeTagBinding(BLTextView rootView, BLTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  public BLTextView getRoot() {
    return rootView;
  }

  public static ItemGameTypeTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameTypeTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameTypeTagBinding bind(View rootView) {
    // An explicit null check, since no lookup on rootView follows that would reject a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tag view is the root itself; any root that is not a BLTextView fails here with
    // ClassCastException.
    BLTextView tvTag = (BLTextView) rootView;

    return new ItemGameTypeTagBinding((BLTextView) rootView, tvTag);
  }
}
