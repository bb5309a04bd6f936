/*
 * Binds the dialog_user_band layout, keeping a confirm BLTextView plus title and content texts
 * under a BLLinearLayout root. Inflate builds the tree and calls bind, which looks up the three
 * ids in order and builds the holder only when all exist. bind also works on a view tree inflated
 * elsewhere.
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

public final class DialogUserBandBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final BLTextView tvConfirm;

  public final TextView tvContent;

  public final TextView tvPrivacyTitle;

  private DialogUserBandBinding(BLLinearLayout rootView, BLTextView tvConfirm, TextView tvContent,
      TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static DialogUserBandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUserBandBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_user_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUserBandBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // All three views were found; the cast requires a BLLinearLayout root.
      return new DialogUserBandBinding((BLLinearLayout) rootView, tvConfirm, tvContent,
          tvPrivacyTitle);
    }
    // id names the first missing view: with tvContent absent, tvPrivacyTitle is never searched and
    // the message ends with tvContent's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
