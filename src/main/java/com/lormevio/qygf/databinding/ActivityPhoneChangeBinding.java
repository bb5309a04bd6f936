/*
 * Binds the activity_phone_change layout, whose root is a StateLayout, exposing four child views
 * and that root. inflate builds the tree and passes it to bind. bind checks clPayRoot, flContent,
 * rvList and tvConfirm in that order and throws, naming the first one absent. The state field is
 * not looked up by id: it is the root itself cast to StateLayout, so state and getRoot() return
 * the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneChangeBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ConstraintLayout clPayRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The same object as rootView; bind sets both from the one view it receives.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final BLTextView tvConfirm;

  private ActivityPhoneChangeBinding(@NonNull StateLayout rootView,
      @NonNull ConstraintLayout clPayRoot, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvList, @NonNull StateLayout state, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.clPayRoot = clPayRoot;
    this.flContent = flContent;
    this.rvList = rvList;
    this.state = state;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clPayRoot;
      ConstraintLayout clPayRoot = ViewFinder.findView(id, rootView);
      if (clPayRoot == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewFinder.findView(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.findView(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so a root of another type fails with
      // ClassCastException before tvConfirm is checked, not with the missing-view message.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewFinder.findView(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityPhoneChangeBinding((StateLayout) rootView, clPayRoot, flContent, rvList,
          state, tvConfirm);
    }
    // id holds the lookup that failed; for example, with tvConfirm absent the message ends with
    // the resource name of R.id.tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
