/*
 * Wraps the dialog_common_agree_statement layout in a holder with typed references to its content
 * text and its negative and positive BLTextView views. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required id in turn and either returns a filled
 * holder or throws, naming the first id it could not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonAgreeStatementBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  /**
   * Never null, because the constructor is private and bind calls it only after every lookup has
   * returned a view.
   */
  public final TextView tvContent;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  private DialogCommonAgreeStatementBinding(BLLinearLayout rootView,
      TextView tvContent, BLTextView tvNegative,
      BLTextView tvPositive) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommonAgreeStatementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonAgreeStatementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets parent supply layout params
    // without the inflater attaching the view; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.dialog_common_agree_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonAgreeStatementBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast assumes the root of the tree is a BLLinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCommonAgreeStatementBinding((BLLinearLayout) rootView, tvContent, tvNegative,
          tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
