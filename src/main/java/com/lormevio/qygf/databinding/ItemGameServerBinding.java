/*
 * Binds the item_game_server layout, a BLConstraintLayout root holding two required text views.
 * inflate creates the tree and passes it to bind. bind reuses the root as the content container
 * and then checks the two name and time views by id.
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

public final class ItemGameServerBinding implements ViewBinding {

  private final BLConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  public final BLConstraintLayout clServerContent;

  public final TextView tvServerName;

  public final TextView tvServerTime;

  private ItemGameServerBinding(BLConstraintLayout rootView, BLConstraintLayout clServerContent,
      TextView tvServerName, TextView tvServerTime) {
    this.rootView = rootView;
    this.clServerContent = clServerContent;
    this.tvServerName = tvServerName;
    this.tvServerTime = tvServerTime;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameServerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameServerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameServerBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken directly from the root with no lookup, so it can never trigger the missing-view
      // path; a root of the wrong type throws ClassCastException before any id is checked.
      BLConstraintLayout clServerContent = (BLConstraintLayout) rootView;

      // id is set before each lookup so a break reports the view that was missing, with
      // tvServerName checked before tvServerTime.
      id = R.id.tvServerName;
      TextView tvServerName = ViewFinder.findView(id, rootView);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvServerTime;
      TextView tvServerTime = ViewFinder.findView(id, rootView);
      if (tvServerTime == null) {
        break missingId;
      }

      return new ItemGameServerBinding((BLConstraintLayout) rootView, clServerContent, tvServerName,
          tvServerTime);
    }
    // Only reached by a break, after the root cast has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
