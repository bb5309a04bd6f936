/*
 * Wraps the item_game_web_type_tag layout, whose root is itself the tag text view, so bind looks
 * up no children. Both inflate overloads end in bind, which casts the root and stores the same
 * view twice: once as the root and once as tvTag.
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

public final class ItemGameWebTypeTagBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * The same object as rootView, because bind passes the one cast view to both fields.
   */
  @NonNull
  public final BLTextView tvTag;

  private ItemGameWebTypeTagBinding(@NonNull final BLTextView rootView,
      @NonNull final BLTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameWebTypeTagBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameWebTypeTagBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_game_web_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameWebTypeTagBinding bind(@NonNull final View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding whose
    // fields are null instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final BLTextView tvTag = (BLTextView) rootView;

    return new ItemGameWebTypeTagBinding((BLTextView) rootView, tvTag);
  }
}
