/*
 * Binds the item_game_search_history layout, whose BLConstraintLayout root holds one required
 * TextView. inflate builds the tree and passes it to bind, which throws if tvText cannot be found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameSearchHistoryBinding implements ViewBinding {

  /**
   * Typed as BLConstraintLayout, so getRoot returns that type, and bind requires the root to be
   * one.
   */
  private final BLConstraintLayout rootView;

  public final TextView tvText;

  private ItemGameSearchHistoryBinding(BLConstraintLayout rootView, TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameSearchHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; attaching is done by addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameSearchHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single required child, a break here always reports tvText.
      id = R.id.tvText;
      TextView tvText = ViewFinder.findView(id, rootView);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGameSearchHistoryBinding((BLConstraintLayout) rootView, tvText);
    }
    // getResourceName maps the int id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
