/*
 * Binds the item_game_recommend_list_title layout, a ConstraintLayout root holding two required
 * views, tvMore and tvTabName. inflate creates the tree and delegates to bind, which checks both
 * children before building the binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameRecommendListTitleBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final BLTextView tvMore;

  public final TextView tvTabName;

  private ItemGameRecommendListTitleBinding(ConstraintLayout rootView, BLTextView tvMore,
      TextView tvTabName) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTabName = tvTabName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameRecommendListTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameRecommendListTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_recommend_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameRecommendListTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so a break leaves it naming whichever of tvMore or
      // tvTabName was missing, with tvMore checked first.
      id = R.id.tvMore;
      BLTextView tvMore = ViewFinder.findView(id, rootView);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewFinder.findView(id, rootView);
      if (tvTabName == null) {
        break missingId;
      }

      return new ItemGameRecommendListTitleBinding((ConstraintLayout) rootView, tvMore, tvTabName);
    }
    // Only reached after a break. The reported name comes from the resource table rather than the
    // raw int, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
