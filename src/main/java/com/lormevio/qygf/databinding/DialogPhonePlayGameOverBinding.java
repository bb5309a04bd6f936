/*
 * Wraps the dialog_phone_play_game_over layout and keeps direct references to its four text views.
 * Both inflate overloads build the view tree and hand it to bind, which resolves each child by id
 * and calls the private constructor. bind can also be used on its own with a view inflated
 * elsewhere. An instance exists only when every view was found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhonePlayGameOverBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvNegative;

  public final BLTextView tvPositive;

  public final TextView tvTitle;

  private DialogPhonePlayGameOverBinding(BLLinearLayout rootView, TextView tvContent,
      TextView tvNegative, BLTextView tvPositive, TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhonePlayGameOverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhonePlayGameOverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the parent only lends layout params and attaching is done by
    // hand below. If attachToParent is true and the parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_play_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhonePlayGameOverBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewFinder.findChildViewById(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = ViewFinder.findChildViewById(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPhonePlayGameOverBinding((BLLinearLayout) rootView, tvContent, tvNegative,
          tvPositive, tvTitle);
    }
    // Reached only by a break, so id holds the first lookup that returned null. If tvNegative is
    // missing, the message names that id, and tvPositive and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
