/*
 * Holds typed references to the views of the fragment_phone_upload layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind resolves each required child id in turn and casts it to its expected
 * type. Only when every child is found does it build the holder, and getRoot then returns the root
 * for the fragment to show. A missing child stops binding at the first absent id and raises a
 * NullPointerException naming that id, so no partly filled binding is returned.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls, so the
 * references stay fixed for the life of the binding.
 */
public final class FragmentPhoneUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoInstall;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAutoInstallCheckBox;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvTotalFileSize;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final BLTextView tvUpload;

  private FragmentPhoneUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoInstall, @NonNull EditText etSearch,
      @NonNull ImageView ivAutoInstallCheckBox, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchClear, @NonNull NestedScrollView nsvRoot,
      @NonNull RecyclerView rvList, @NonNull StateLayout state, @NonNull TextView tvTotalFileSize,
      @NonNull TextView tvTotalNum, @NonNull BLTextView tvUpload) {
    this.rootView = rootView;
    this.clAutoInstall = clAutoInstall;
    this.etSearch = etSearch;
    this.ivAutoInstallCheckBox = ivAutoInstallCheckBox;
    this.ivSearch = ivSearch;
    this.ivSearchClear = ivSearchClear;
    this.nsvRoot = nsvRoot;
    this.rvList = rvList;
    this.state = state;
    this.tvTotalFileSize = tvTotalFileSize;
    this.tvTotalNum = tvTotalNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the return value, since
    // LayoutInflater returns the parent when it attaches; the parent is still passed so its layout
    // params apply to root.
    View root = inflater.inflate(R.layout.fragment_phone_upload, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneUploadBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break it still names the lookup that failed, which the
    // error path below reports.
    int id;
    missingId: {
      id = R.id.clAutoInstall;
      // Children are resolved in a fixed order and the first null result ends the block, so with
      // both etSearch and rvList absent only etSearch is reported.
      ConstraintLayout clAutoInstall = (ConstraintLayout) f_2.u(id, rootView);
      if (clAutoInstall == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) f_2.u(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAutoInstallCheckBox;
      ImageView ivAutoInstallCheckBox = (ImageView) f_2.u(id, rootView);
      if (ivAutoInstallCheckBox == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) f_2.u(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchClear;
      ImageView ivSearchClear = (ImageView) f_2.u(id, rootView);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.nsvRoot;
      NestedScrollView nsvRoot = (NestedScrollView) f_2.u(id, rootView);
      if (nsvRoot == null) {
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

      id = R.id.tvTotalFileSize;
      TextView tvTotalFileSize = (TextView) f_2.u(id, rootView);
      if (tvTotalFileSize == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = (TextView) f_2.u(id, rootView);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      BLTextView tvUpload = (BLTextView) f_2.u(id, rootView);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only after all eleven children were found; the root itself is cast rather than
      // looked up.
      return new FragmentPhoneUploadBinding((ConstraintLayout) rootView, clAutoInstall, etSearch,
          ivAutoInstallCheckBox, ivSearch, ivSearchClear, nsvRoot, rvList, state, tvTotalFileSize,
          tvTotalNum, tvUpload);
    }
    // The message uses the full resource name, e.g. "com.lormevio.qygf:id/etSearch", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at this point with the name of the id rather than leaving a null field for
    // later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
