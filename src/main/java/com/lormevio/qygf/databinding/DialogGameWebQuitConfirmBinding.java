/*
 * Wraps the dialog_game_web_quit_confirm layout in a holder with typed references to seven child
 * views: two LinearLayout sections, a RecyclerView list, title and content text, and negative and
 * positive BLTextView views. inflate builds the tree and delegates to bind, which checks the seven
 * ids one after another and returns the holder only when each one resolves to a view. A missing
 * view ends binding with a NullPointerException that carries the resource name of that view's id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogGameWebQuitConfirmBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final LinearLayout llHotRoot;

  public final LinearLayout llTitle;

  /**
   * Only the reference is held; nothing here sets an adapter or a layout manager on the list.
   */
  public final RecyclerView rvList;

  public final TextView tvContent;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvTitle;

  private DialogGameWebQuitConfirmBinding(BLLinearLayout rootView,
      LinearLayout llHotRoot, LinearLayout llTitle,
      RecyclerView rvList, TextView tvContent, BLTextView tvNegative,
      BLTextView tvPositive, TextView tvTitle) {
    this.rootView = rootView;
    this.llHotRoot = llHotRoot;
    this.llTitle = llTitle;
    this.rvList = rvList;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogGameWebQuitConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGameWebQuitConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand only when attachToParent is true,
    // so a null parent is allowed only when attaching is off.
    View root = inflater.inflate(R.layout.dialog_game_web_quit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGameWebQuitConfirmBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All seven lookups share one id variable; with llHotRoot and llTitle present but rvList
    // absent, the break leaves id equal to R.id.rvList and the last four ids are never checked.
    missingId: {
      id = R.id.llHotRoot;
      LinearLayout llHotRoot = (LinearLayout) f_2.u(id, rootView);
      if (llHotRoot == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) f_2.u(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) f_2.u(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGameWebQuitConfirmBinding((BLLinearLayout) rootView, llHotRoot, llTitle,
          rvList, tvContent, tvNegative, tvPositive, tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry, so the message ends in a readable
    // name such as id/rvList rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
