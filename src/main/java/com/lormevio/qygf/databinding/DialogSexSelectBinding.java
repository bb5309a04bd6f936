/*
 * Binds the dialog_sex_select layout: a plain LinearLayout root containing a BLLinearLayout
 * container and three BLTextViews. Both inflate overloads produce the tree and defer to bind,
 * which looks up the four ids in order and builds the holder only when all are present.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSexSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Distinct from the root: rootView is the LinearLayout itself, while container is a child found
   * by id.
   */
  public final BLLinearLayout container;

  public final BLTextView tvConfirm;

  public final BLTextView tvFemale;

  public final BLTextView tvMale;

  private DialogSexSelectBinding(LinearLayout rootView, BLLinearLayout container,
      BLTextView tvConfirm, BLTextView tvFemale, BLTextView tvMale) {
    this.rootView = rootView;
    this.container = container;
    this.tvConfirm = tvConfirm;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSexSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSexSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only lends layout params, and addView below attaches the root. With a null
    // parent and attachToParent true, the call throws there.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSexSelectBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      BLLinearLayout container = ViewFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewFinder.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      BLTextView tvFemale = ViewFinder.findChildViewById(id, rootView);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      BLTextView tvMale = ViewFinder.findChildViewById(id, rootView);
      if (tvMale == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogSexSelectBinding((LinearLayout) rootView, container, tvConfirm, tvFemale,
          tvMale);
    }
    // id is the lookup that failed first: a missing container, for example, stops the search
    // before tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
