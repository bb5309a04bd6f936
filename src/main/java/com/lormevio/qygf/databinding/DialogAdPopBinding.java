/*
 * Binds dialog_ad_pop: a ConstraintLayout root holding a RoundedImageView, ivAd, and an ImageView,
 * ivClose. bind resolves the two children by id and throws a NullPointerException naming the first
 * one it cannot find. The inflate overloads inflate the layout and delegate to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAdPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private rootView, because bind assigns the root itself to it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  private DialogAdPopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull RoundedImageView ivAd, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdPopBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The root needs no lookup, so it can never trigger the missing-id path; only ivAd and
      // ivClose can.
      ConstraintLayout clRoot = (ConstraintLayout) view;

      // ivAd is checked before ivClose, so if both are absent the error names R.id.ivAd.
      id = R.id.ivAd;
      RoundedImageView ivAd = (RoundedImageView) ViewFinder.findChildViewById(id, view);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogAdPopBinding((ConstraintLayout) view, clRoot, ivAd, ivClose);
    }
    // id still holds the last id tried, which is the first one found missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAdPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ad_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
