/*
 * Binds dialog_cdk_verify_result: a BLLinearLayout root with a title, tip text, a BLTextView
 * holding CDK content, and positive and negative BLTextView actions. bind looks up five children
 * in a fixed order and throws a NullPointerException naming the first one absent. The inflate
 * overloads inflate the layout and delegate to bind, so each field of an instance is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCdkVerifyResultBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * This is a BLTextView like the two actions, unlike tvTipContent and tvTitle, which are plain
   * TextViews.
   */
  @NonNull
  public final BLTextView tvCdkContent;

  @NonNull
  public final BLTextView tvNegative;

  @NonNull
  public final BLTextView tvPositive;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances exist only after bind has found all five children.
   */
  private DialogCdkVerifyResultBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView tvCdkContent, @NonNull BLTextView tvNegative,
      @NonNull BLTextView tvPositive, @NonNull TextView tvTipContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCdkContent = tvCdkContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCdkVerifyResultBinding bind(@NonNull View view) {
    // id is reassigned before each lookup and is read only on the error path.
    int id;
    missingId: {
      // The checks run in this order: tvCdkContent, tvNegative, tvPositive, tvTipContent, tvTitle.
      // If tvTipContent and tvTitle are both absent, id stops at R.id.tvTipContent and the message
      // names only that id.
      id = R.id.tvCdkContent;
      BLTextView tvCdkContent = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvCdkContent == null) {
        break missingId;
      }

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

      // This is cast to plain TextView, so any TextView subclass under this id is accepted.
      id = R.id.tvTipContent;
      TextView tvTipContent = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-BLLinearLayout root throws ClassCastException after
      // all lookups succeed.
      return new DialogCdkVerifyResultBinding((BLLinearLayout) view, tvCdkContent, tvNegative,
          tvPositive, tvTipContent, tvTitle);
    }
    // This is reached only by break, with id naming the first view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCdkVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCdkVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind. With attachToParent true and
    // parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cdk_verify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
