/*
 * Wraps the dialog_game_welfare_receive layout, rooted in a ConstraintLayout, in a holder for its
 * close image, its content text and its positive BLTextView. Views come either from inflate, which
 * creates the tree and hands it to bind, or from bind called on an existing tree. bind yields a
 * holder only when all three ids resolve.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogGameWelfareReceiveBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, like the other public views, because bind builds the holder only
   * after each lookup succeeds.
   */
  public final ImageView ivClose;

  public final TextView tvContent;

  public final BLTextView tvPositive;

  private DialogGameWelfareReceiveBinding(ConstraintLayout rootView,
      ImageView ivClose, TextView tvContent, BLTextView tvPositive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvPositive = tvPositive;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGameWelfareReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGameWelfareReceiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_welfare_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGameWelfareReceiveBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) f_2.u(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not a ConstraintLayout
      // fails with ClassCastException even when all three children exist.
      return new DialogGameWelfareReceiveBinding((ConstraintLayout) rootView, ivClose, tvContent,
          tvPositive);
    }
    // Reached only through a break, when id holds the first missing view's id, for example
    // R.id.tvContent if ivClose was found but tvContent was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
