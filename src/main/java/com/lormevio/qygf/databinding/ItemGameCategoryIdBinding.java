/*
 * Binds the item_game_category_id layout, a BLConstraintLayout root with one TextView, tvText.
 * inflate creates the tree and bind resolves tvText through f_2.u. bind returns the binding when
 * tvText is non-null and otherwise throws a NullPointerException that names the tvText resource.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameCategoryIdBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemGameCategoryIdBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCategoryIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCategoryIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. addView below does the
    // attaching and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_category_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCategoryIdBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The block has one lookup, so the error path is reached only when tvText is null. A root that
    // is not a BLConstraintLayout fails at the cast instead, with ClassCastException.
    missingId: {
      id = R.id.tvText;
      TextView tvText = (TextView) f_2.u(R.id.tvText, rootView);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGameCategoryIdBinding((BLConstraintLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
