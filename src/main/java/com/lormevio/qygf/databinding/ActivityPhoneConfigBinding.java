/*
 * Binds the activity_phone_config layout: a ConstraintLayout root with an ImageView, a
 * RecyclerView and a TextView. bind looks up ivBack, rvList and tvTitle in that order, each
 * required. It returns an instance only when all three are found and otherwise throws with the
 * first missing id's name. The inflate overloads create the tree first, but bind also accepts a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhoneConfigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneConfigBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null result jump straight to the error path with id still naming
    // the failed lookup; if ivBack and rvList are found but tvTitle is not, the message names
    // tvTitle.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewFinder.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.findView(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException if the top element is not
      // a ConstraintLayout.
      return new ActivityPhoneConfigBinding((ConstraintLayout) rootView, ivBack, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
