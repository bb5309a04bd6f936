/*
 * Binds the dialog_register_reward layout, exposing its confirm BLTextView and tip text under a
 * ConstraintLayout root. Inflate builds the tree and calls bind, which finds both children by id
 * and returns the holder, or throws naming the first id not found.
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

public final class DialogRegisterRewardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BLTextView tvConfirm;

  public final TextView tvTip;

  private DialogRegisterRewardBinding(ConstraintLayout rootView, BLTextView tvConfirm,
      TextView tvTip) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRegisterRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRegisterRewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the layout root as the result. When attachToParent is true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_register_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRegisterRewardBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewFinder.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogRegisterRewardBinding((ConstraintLayout) rootView, tvConfirm, tvTip);
    }
    // If tvConfirm is missing, the lookup of tvTip is skipped and id still refers to tvConfirm, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
