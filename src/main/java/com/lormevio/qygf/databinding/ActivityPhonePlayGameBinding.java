/*
 * Binds the phone play-game layout into one object of typed view references: a FrameLayout root,
 * plus image, text, progress and layout views and an SdkView. Callers either inflate the layout
 * through inflate, which then hands the new root to bind, or call bind on a root they already
 * have. bind looks up each required child by id in a fixed order and builds the binding only when
 * all of them are found. The first missing one ends the scan and throws with that view's resource
 * name. The fields are final and set once, so the binding stays tied to that one view tree.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.armvm.api.SdkView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePlayGameBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is kept private and handed out through getRoot, and it is the same
   * object as flRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final FrameLayout flDownloadController;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flProgressRoot;

  /**
   * Not looked up by id: bind fills it with the root view itself, so flRoot and getRoot() return
   * the same object for every binding.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * Only field allowed to be null; bind stores whatever the lookup returns for it without
   * checking.
   */
  @Nullable
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView ivGameIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivProgressNode;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final ImageView ivTip3;

  @NonNull
  public final BLLinearLayout llDownloadRoot;

  /**
   * Held as a plain View, so bind stores the lookup result without a cast and any view class
   * satisfies it.
   */
  @NonNull
  public final View llTipRoot;

  @NonNull
  public final ProgressBar pbDownloadBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SdkView sdkView;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * vBarrier and vBarrier2 are plain Views too, checked only for presence and never cast.
   */
  @NonNull
  public final View vBarrier;

  @NonNull
  public final View vBarrier2;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * does no checks of its own, relying on bind having rejected nulls for every argument except
   * imageView.
   */
  private ActivityPhonePlayGameBinding(@NonNull FrameLayout rootView,
                                      @NonNull ConstraintLayout clLoading,
                                      @NonNull FrameLayout flDownloadController,
                                      @NonNull FrameLayout flProgress,
                                      @NonNull FrameLayout flProgressRoot,
                                      @NonNull FrameLayout flRoot, @Nullable ImageView imageView,
                                      @NonNull RoundedImageView ivGameIcon,
                                      @NonNull ImageView ivLoading,
                                      @NonNull ImageView ivProgressNode, @NonNull ImageView ivTip1,
                                      @NonNull ImageView ivTip2, @NonNull ImageView ivTip3,
                                      @NonNull BLLinearLayout llDownloadRoot,
                                      @NonNull View llTipRoot, @NonNull ProgressBar pbDownloadBar,
                                      @NonNull ProgressBar progressBar, @NonNull SdkView sdkView,
                                      @NonNull TextView tvDownloadStatus,
                                      @NonNull TextView tvGameName, @NonNull TextView tvLoading,
                                      @NonNull TextView tvProgress, @NonNull TextView tvTip1,
                                      @NonNull TextView tvTip2, @NonNull TextView tvTip3,
                                      @NonNull TextView tvTip4, @NonNull View vBarrier,
                                      @NonNull View vBarrier2) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.flDownloadController = flDownloadController;
    this.flProgress = flProgress;
    this.flProgressRoot = flProgressRoot;
    this.flRoot = flRoot;
    this.imageView = imageView;
    this.ivGameIcon = ivGameIcon;
    this.ivLoading = ivLoading;
    this.ivProgressNode = ivProgressNode;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.ivTip3 = ivTip3;
    this.llDownloadRoot = llDownloadRoot;
    this.llTipRoot = llTipRoot;
    this.pbDownloadBar = pbDownloadBar;
    this.progressBar = progressBar;
    this.sdkView = sdkView;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvGameName = tvGameName;
    this.tvLoading = tvLoading;
    this.tvProgress = tvProgress;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.vBarrier = vBarrier;
    this.vBarrier2 = vBarrier2;
  }

  /**
   * Returns the FrameLayout passed to the constructor, that is, the view bind was called with.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the layout is created without a parent, so it
   * gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static ActivityPhonePlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // keeps inflate from attaching, so the returned view is the layout's own root and not the
    // parent, which is what bind needs; the addView below attaches it instead.
    View root = inflater.inflate(R.layout.activity_phone_play_game, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePlayGameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a check fails it still names the view that was
    // missing, which the error message after the block uses.
    int id;
    // Labeled block: each failed check breaks out to the error path below, and the normal path
    // leaves only through the return at its end, so the code after the block runs only on a
    // missing view.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = (ConstraintLayout) f_2.u(id, rootView);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.flDownloadController;
      FrameLayout flDownloadController = (FrameLayout) f_2.u(id, rootView);
      if (flDownloadController == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = (FrameLayout) f_2.u(id, rootView);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.flProgressRoot;
      FrameLayout flProgressRoot = (FrameLayout) f_2.u(id, rootView);
      if (flProgressRoot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout ends bind with
      // ClassCastException before the later lookups run.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Optional view: may be absent from some layout variants
      ImageView imageView = (ImageView) f_2.u(R.id.imageView, rootView);

      // The optional lookup above left id unchanged, so from here on id again tracks each required
      // view in turn.
      id = R.id.ivGameIcon;
      RoundedImageView ivGameIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) f_2.u(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivProgressNode;
      ImageView ivProgressNode = (ImageView) f_2.u(id, rootView);
      if (ivProgressNode == null) {
        break missingId;
      }

      id = R.id.ivTip1;
      ImageView ivTip1 = (ImageView) f_2.u(id, rootView);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.ivTip2;
      ImageView ivTip2 = (ImageView) f_2.u(id, rootView);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.ivTip3;
      ImageView ivTip3 = (ImageView) f_2.u(id, rootView);
      if (ivTip3 == null) {
        break missingId;
      }

      id = R.id.llDownloadRoot;
      BLLinearLayout llDownloadRoot = (BLLinearLayout) f_2.u(id, rootView);
      if (llDownloadRoot == null) {
        break missingId;
      }

      id = R.id.llTipRoot;
      View llTipRoot = f_2.u(id, rootView);
      if (llTipRoot == null) {
        break missingId;
      }

      id = R.id.pbDownloadBar;
      ProgressBar pbDownloadBar = (ProgressBar) f_2.u(id, rootView);
      if (pbDownloadBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) f_2.u(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sdkView;
      SdkView sdkView = (SdkView) f_2.u(id, rootView);
      if (sdkView == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = (TextView) f_2.u(id, rootView);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) f_2.u(id, rootView);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = (TextView) f_2.u(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) f_2.u(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = (TextView) f_2.u(id, rootView);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = (TextView) f_2.u(id, rootView);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = (TextView) f_2.u(id, rootView);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTip4;
      TextView tvTip4 = (TextView) f_2.u(id, rootView);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.vBarrier;
      View vBarrier = f_2.u(id, rootView);
      if (vBarrier == null) {
        break missingId;
      }

      id = R.id.vBarrier2;
      View vBarrier2 = f_2.u(id, rootView);
      if (vBarrier2 == null) {
        break missingId;
      }

      // Reached only when every required lookup was non-null; the root is cast to FrameLayout
      // again for the rootView field, giving the same object as flRoot.
      return new ActivityPhonePlayGameBinding((FrameLayout) rootView, clLoading,
          flDownloadController, flProgress, flProgressRoot, flRoot, imageView, ivGameIcon,
          ivLoading, ivProgressNode, ivTip1, ivTip2, ivTip3, llDownloadRoot, llTipRoot,
          pbDownloadBar, progressBar, sdkView, tvDownloadStatus, tvGameName, tvLoading, tvProgress,
          tvTip1, tvTip2, tvTip3, tvTip4, vBarrier, vBarrier2);
    }
    // Example: if ivTip2's lookup returns null, id still holds R.id.ivTip2, so the message carries
    // its full resource name. Views after ivTip2 are never checked, so only the first missing view
    // in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
