/*
 * Ties the file upload status layout to eighteen typed views under a NestedScrollView root. The
 * views are four ConstraintLayouts, one BLConstraintLayout, two FrameLayouts, four ImageViews,
 * four TextViews, two RecyclerViews and a StateLayout. Both inflate overloads end in bind, which
 * looks up the views by id in field order and stops at the first null result. If all are found, it
 * passes them with the cast root to the private constructor. Paired fields such as rvList and
 * rvCompleteList are distinct views with separate ids, and nothing here links them.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFileUploadStatusBinding implements ViewBinding {
  /**
   * bind requires the inflated root to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clCompleteListEmpty;

  @NonNull
  public final ConstraintLayout clCompleteTitle;

  @NonNull
  public final ConstraintLayout clListEmpty;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The view under this id must be a BLConstraintLayout or a subclass; a plain ConstraintLayout
   * passes the null check but fails the cast.
   */
  @NonNull
  public final BLConstraintLayout clUploadingRoot;

  @NonNull
  public final FrameLayout flCompleteList;

  @NonNull
  public final FrameLayout flList;

  /**
   * iv and iv2 have separate ids. bind checks iv first, so if both are missing the error names iv.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final RecyclerView rvCompleteList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This StateLayout is a descendant found by id, not the root, unlike the article detail binding.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvUploadCompleteTitle;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * The argument order mirrors the field order and the lookup order in bind. With four
   * ConstraintLayouts, four ImageViews and four TextViews among the parameters, swapping two
   * arguments of the same type still compiles but binds the wrong views.
   */
  private ActivityFileUploadStatusBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clCompleteListEmpty, @NonNull ConstraintLayout clCompleteTitle,
      @NonNull ConstraintLayout clListEmpty, @NonNull ConstraintLayout clTitle,
      @NonNull BLConstraintLayout clUploadingRoot, @NonNull FrameLayout flCompleteList,
      @NonNull FrameLayout flList, @NonNull ImageView iv, @NonNull ImageView iv2,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2, @NonNull TextView msg,
      @NonNull TextView msg2, @NonNull RecyclerView rvCompleteList, @NonNull RecyclerView rvList,
      @NonNull StateLayout state, @NonNull TextView tvUploadCompleteTitle,
      @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.clCompleteListEmpty = clCompleteListEmpty;
    this.clCompleteTitle = clCompleteTitle;
    this.clListEmpty = clListEmpty;
    this.clTitle = clTitle;
    this.clUploadingRoot = clUploadingRoot;
    this.flCompleteList = flCompleteList;
    this.flList = flList;
    this.iv = iv;
    this.iv2 = iv2;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.msg = msg;
    this.msg2 = msg2;
    this.rvCompleteList = rvCompleteList;
    this.rvList = rvList;
    this.state = state;
    this.tvUploadCompleteTitle = tvUploadCompleteTitle;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, the one way to call this without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the NestedScrollView; it is added to
    // the parent afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before running, so the break below leaves id at the first of the
    // eighteen views that came back null.
    missingId: {
      id = R.id.clCompleteListEmpty;
      ConstraintLayout clCompleteListEmpty = (ConstraintLayout) f_2.u(id, rootView);
      if (clCompleteListEmpty == null) {
        break missingId;
      }

      id = R.id.clCompleteTitle;
      ConstraintLayout clCompleteTitle = (ConstraintLayout) f_2.u(id, rootView);
      if (clCompleteTitle == null) {
        break missingId;
      }

      id = R.id.clListEmpty;
      ConstraintLayout clListEmpty = (ConstraintLayout) f_2.u(id, rootView);
      if (clListEmpty == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) f_2.u(id, rootView);
      if (clTitle == null) {
        break missingId;
      }

      // This lookup casts to BLConstraintLayout, the one background-library type in this binding,
      // so the wrong view class under this id fails here with ClassCastException.
      id = R.id.clUploadingRoot;
      BLConstraintLayout clUploadingRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (clUploadingRoot == null) {
        break missingId;
      }

      id = R.id.flCompleteList;
      FrameLayout flCompleteList = (FrameLayout) f_2.u(id, rootView);
      if (flCompleteList == null) {
        break missingId;
      }

      id = R.id.flList;
      FrameLayout flList = (FrameLayout) f_2.u(id, rootView);
      if (flList == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) f_2.u(id, rootView);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) f_2.u(id, rootView);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) f_2.u(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = (ImageView) f_2.u(id, rootView);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = (TextView) f_2.u(id, rootView);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = (TextView) f_2.u(id, rootView);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.rvCompleteList;
      RecyclerView rvCompleteList = (RecyclerView) f_2.u(id, rootView);
      if (rvCompleteList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvUploadCompleteTitle;
      TextView tvUploadCompleteTitle = (TextView) f_2.u(id, rootView);
      if (tvUploadCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadTitle;
      TextView tvUploadTitle = (TextView) f_2.u(id, rootView);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed; a root of another type fails
      // here rather than at the missing-view error.
      return new ActivityFileUploadStatusBinding((NestedScrollView) rootView, clCompleteListEmpty,
          clCompleteTitle, clListEmpty, clTitle, clUploadingRoot, flCompleteList, flList, iv, iv2,
          ivArrow, ivArrow2, msg, msg2, rvCompleteList, rvList, state, tvUploadCompleteTitle,
          tvUploadTitle);
    }
    // Example: if the first fifteen views resolve but R.id.state returns null, id holds R.id.state
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
