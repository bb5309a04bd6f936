/*
 * Wraps the item_mine_msg_title layout, whose root is a single BLTextView, so bind looks up no
 * children. Both inflate overloads end in bind, which casts the root and stores it as both
 * rootView and text.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMineMsgTitleBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * The same object as rootView; writing to it changes the root view itself.
   */
  @NonNull
  public final BLTextView text;

  private ItemMineMsgTitleBinding(@NonNull final BLTextView rootView,
      @NonNull final BLTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMsgTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMsgTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_mine_msg_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMsgTitleBinding bind(@NonNull final View rootView) {
    // A cast of null would not fail, so this check stops bind from returning a binding whose two
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BLTextView throws ClassCastException here, which is the only way bind
    // fails on a non-null view.
    final BLTextView text = (BLTextView) rootView;

    return new ItemMineMsgTitleBinding((BLTextView) rootView, text);
  }
}
