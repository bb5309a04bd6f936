/*
 * Binds the dialog_vertical_icon_txt_btn layout, with seven children under a BLLinearLayout root:
 * two LinearLayout rows, an icon, two texts and two BLTextView buttons. Both inflate overloads
 * produce the tree and hand it to bind. bind checks the ids one by one in a fixed order and calls
 * the private constructor only when every lookup succeeds. All fields are final, so the set of
 * views is fixed for the life of the instance.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogVerticalIconTxtBtnBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final LinearLayout clBtnRoot;

  public final ImageView ivIcon;

  public final LinearLayout llTitle;

  public final TextView tvContent;

  public final TextView tvLittleTip;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  /**
   * Called only from bind, after all seven views were found, so no field is ever null.
   */
  private DialogVerticalIconTxtBtnBinding(BLLinearLayout rootView, LinearLayout clBtnRoot,
      ImageView ivIcon, LinearLayout llTitle, TextView tvContent, TextView tvLittleTip,
      BLTextView tvNegative, BLTextView tvPositive) {
    this.rootView = rootView;
    this.clBtnRoot = clBtnRoot;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvLittleTip = tvLittleTip;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogVerticalIconTxtBtnBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned on its own without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static DialogVerticalIconTxtBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and attaching follows by hand. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_vertical_icon_txt_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVerticalIconTxtBtnBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.clBtnRoot;
      LinearLayout clBtnRoot = ViewFinder.findChildViewById(id, rootView);
      if (clBtnRoot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewFinder.findChildViewById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLittleTip;
      TextView tvLittleTip = ViewFinder.findChildViewById(id, rootView);
      if (tvLittleTip == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = ViewFinder.findChildViewById(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = ViewFinder.findChildViewById(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout or this cast throws ClassCastException.
      return new DialogVerticalIconTxtBtnBinding((BLLinearLayout) rootView, clBtnRoot, ivIcon,
          llTitle, tvContent, tvLittleTip, tvNegative, tvPositive);
    }
    // Lookups stop at the first null. If tvLittleTip is missing, id holds R.id.tvLittleTip,
    // tvNegative and tvPositive are never searched, and the message names tvLittleTip's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
