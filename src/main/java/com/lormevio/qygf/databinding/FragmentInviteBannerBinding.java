/*
 * Binds fragment_invite_banner, a ConstraintLayout root with a banner pager, its background
 * container, a status container with loading and error images, a status text, and retry and save
 * buttons. inflate creates the tree, and bind checks eight required children in a fixed order.
 * bind throws a NullPointerException with the resource name of the first id whose f_2.u result is
 * null. The class only holds references and has no logic for showing or hiding these views.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class FragmentInviteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ConstraintLayout clBannerBg;

  @NonNull
  public final ConstraintLayout clStatusRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind with all eight children already checked for null.
   */
  private FragmentInviteBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ConstraintLayout clBannerBg,
      @NonNull ConstraintLayout clStatusRoot, @NonNull ImageView ivError,
      @NonNull ImageView ivLoading, @NonNull BLTextView tvRetry, @NonNull BLTextView tvSave,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBannerBg = clBannerBg;
    this.clStatusRoot = clStatusRoot;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.tvRetry = tvRetry;
    this.tvSave = tvSave;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBannerBinding bind(@NonNull View rootView) {
    int id;
    // With eight checks in order, a layout missing both tvSave and tvStatus fails at the seventh,
    // with id equal to R.id.tvSave, and tvStatus is never checked.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) f_2.u(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clBannerBg;
      // clBannerBg and clStatusRoot have the same ConstraintLayout type as the root, so swapping
      // their ids would still cast without error; only the ids tell them apart.
      ConstraintLayout clBannerBg = (ConstraintLayout) f_2.u(id, rootView);
      if (clBannerBg == null) {
        break missingId;
      }

      id = R.id.clStatusRoot;
      ConstraintLayout clStatusRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clStatusRoot == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = (ImageView) f_2.u(id, rootView);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) f_2.u(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = (BLTextView) f_2.u(id, rootView);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSave;
      BLTextView tvSave = (BLTextView) f_2.u(id, rootView);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) f_2.u(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new FragmentInviteBannerBinding((ConstraintLayout) rootView, bannerView, clBannerBg,
          clStatusRoot, ivError, ivLoading, tvRetry, tvSave, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
