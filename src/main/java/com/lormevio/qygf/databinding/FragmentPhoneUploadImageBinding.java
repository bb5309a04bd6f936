/*
 * Binds the fragment_phone_upload_image layout, whose root is a ConstraintLayout, to seven typed
 * child fields plus the root. Inflation always goes through bind, which checks the children one by
 * one in declaration order and builds the binding only when each is present. The first absent id
 * aborts with a NullPointerException carrying its resource name. The fragmentContainer field is
 * filled from the id fragment_container, the one child here whose field name differs from its id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only through bind, since the constructor is private; the fields never change
 * after construction.
 */
public final class FragmentPhoneUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUploadRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BLLinearLayout llUpload;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final BLTextView tvUpload;

  private FragmentPhoneUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUploadRoot, @NonNull FrameLayout fragmentContainer,
      @NonNull BLLinearLayout llUpload, @NonNull StateLayout state, @NonNull TextView tvSize,
      @NonNull TextView tvTotalNum, @NonNull BLTextView tvUpload) {
    this.rootView = rootView;
    this.clUploadRoot = clUploadRoot;
    this.fragmentContainer = fragmentContainer;
    this.llUpload = llUpload;
    this.state = state;
    this.tvSize = tvSize;
    this.tvTotalNum = tvTotalNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that root stays
    // the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_phone_upload_image, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below knows which id was missing.
    int id;
    missingId: {
      id = R.id.clUploadRoot;
      ConstraintLayout clUploadRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clUploadRoot == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel case; renaming either side means
      // updating this line.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) f_2.u(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llUpload;
      BLLinearLayout llUpload = (BLLinearLayout) f_2.u(id, rootView);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = (StateLayout) f_2.u(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) f_2.u(id, rootView);
      if (tvSize == null) {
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

      // The root cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentPhoneUploadImageBinding((ConstraintLayout) rootView, clUploadRoot,
          fragmentContainer, llUpload, state, tvSize, tvTotalNum, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without tvSize stops at that step, skips tvTotalNum and tvUpload, and the
    // message names tvSize's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
