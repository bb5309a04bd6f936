/*
 * Binds the dialog_account_delete_confirm layout: a BLLinearLayout root with two BLTextView
 * children, tvCancel and tvConfirm. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up both children by id and throws if either is absent, so every instance holds
 * two found children.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAccountDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  private DialogAccountDeleteConfirmBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountDeleteConfirmBinding bind(@NonNull View view) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Lookups run in order and stop at the first null. For example, if tvCancel is found but
    // tvConfirm is null, id is left at R.id.tvConfirm and the constructor is skipped.
    missingId: {
      id = R.id.tvCancel;
      BLTextView tvCancel = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element that is not a BLLinearLayout
      // throws ClassCastException.
      return new DialogAccountDeleteConfirmBinding((BLLinearLayout) view, tvCancel, tvConfirm);
    }
    // This line is reached only through break. getResourceName turns the int id into its resource
    // name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set layout params without adding the view, so
    // bind always gets the layout's own root. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_account_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
