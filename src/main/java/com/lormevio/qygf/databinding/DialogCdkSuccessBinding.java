/*
 * Binds dialog_cdk_success: a BLLinearLayout root with two BLTextView actions, tvNegative and
 * tvPositive. bind looks up both children and throws if one is absent. The inflate overloads
 * inflate the layout and pass its root to bind.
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

public final class DialogCdkSuccessBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvNegative;

  @NonNull
  public final BLTextView tvPositive;

  /**
   * The constructor is private, so instances are built only once both children have been found.
   */
  private DialogCdkSuccessBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView tvNegative, @NonNull BLTextView tvPositive) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCdkSuccessBinding bind(@NonNull View view) {
    // id tracks the current lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // tvNegative is checked first, so if both are missing the message names R.id.tvNegative.
      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvPositive == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout; another root type throws ClassCastException.
      return new DialogCdkSuccessBinding((BLLinearLayout) view, tvNegative, tvPositive);
    }
    // getResourceName turns the int id into its resource name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCdkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCdkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so attaching follows attachToParent alone; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cdk_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
