/*
 * Binds dialog_app_update_process: a BLLinearLayout root with a ProgressBar, a progress TextView
 * and a title TextView. Instances come only from bind, which both inflate overloads call after
 * inflating. bind guarantees that all three children were found before it builds the binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAppUpdateProcessBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance passes bind's checks first.
   */
  private DialogAppUpdateProcessBinding(@NonNull BLLinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateProcessBinding bind(@NonNull View view) {
    // id is overwritten before each lookup; on break it still identifies the child that came back
    // null.
    int id;
    missingId: {
      // progressBar is checked first, then tvProgress, then tvTitle. A layout lacking both
      // tvProgress and tvTitle reports only tvProgress.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout; any other root type throws ClassCastException here.
      return new DialogAppUpdateProcessBinding((BLLinearLayout) view, progressBar, tvProgress,
          tvTitle);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAppUpdateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_app_update_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
