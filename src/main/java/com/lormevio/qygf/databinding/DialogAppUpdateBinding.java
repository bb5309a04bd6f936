/*
 * Binds dialog_app_update: a ConstraintLayout root holding a top container, clTopContent, plus
 * title, content and new-version text and two BLTextView actions, tvPositive and tvNegative. bind
 * looks up six children by id in a fixed order and throws on the first absent one. The inflate
 * overloads inflate the layout and pass its root to bind. Each field of a constructed instance is
 * therefore non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvNegative;

  @NonNull
  public final BLTextView tvNewVersion;

  @NonNull
  public final BLTextView tvPositive;

  @NonNull
  public final TextView tvUpdateTipTitle;

  /**
   * The constructor is private, so instances exist only after bind has found all six children.
   */
  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopContent, @NonNull TextView tvContent,
      @NonNull BLTextView tvNegative, @NonNull BLTextView tvNewVersion,
      @NonNull BLTextView tvPositive, @NonNull TextView tvUpdateTipTitle) {
    this.rootView = rootView;
    this.clTopContent = clTopContent;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvNewVersion = tvNewVersion;
    this.tvPositive = tvPositive;
    this.tvUpdateTipTitle = tvUpdateTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View view) {
    // id is overwritten before each lookup so the error path can report which one failed.
    int id;
    missingId: {
      // The checks run in this order: clTopContent, tvContent, tvNegative, tvNewVersion,
      // tvPositive, tvUpdateTipTitle. If only tvPositive and tvUpdateTipTitle are absent, id stops
      // at R.id.tvPositive and the message names that id alone.
      id = R.id.clTopContent;
      ConstraintLayout clTopContent = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvNegative == null) {
        break missingId;
      }

      // tvNewVersion is a BLTextView like the two actions, so a plain TextView under this id would
      // throw ClassCastException, not the missing-id error.
      id = R.id.tvNewVersion;
      BLTextView tvNewVersion = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvUpdateTipTitle;
      TextView tvUpdateTipTitle = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvUpdateTipTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-ConstraintLayout root throws ClassCastException
      // only after all six lookups succeed.
      return new DialogAppUpdateBinding((ConstraintLayout) view, clTopContent, tvContent,
          tvNegative, tvNewVersion, tvPositive, tvUpdateTipTitle);
    }
    // This is reached only by break, with id naming the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so attaching depends on attachToParent alone,
    // while a given parent still sets layout params. With attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
