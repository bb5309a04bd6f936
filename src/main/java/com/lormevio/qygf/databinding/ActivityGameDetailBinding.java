/*
 * Binds the activity_game_detail layout to typed fields, and its root must be a StateLayout. Both
 * inflate overloads inflate the layout and pass its root to bind, and a caller may also pass an
 * already inflated root to bind directly. bind passes each required view id with the root to f_2.u
 * and casts the result to the field's type. On the first null result it throws with that id's
 * resource name, so an instance exists only when every lookup succeeded and every public field is
 * set. getRoot returns the same StateLayout object that bind received, which is also stored in
 * stateLayout.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.JzvdStdVolume;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * Holds the view that bind received; bind also assigns this same object to stateLayout, so
   * getRoot() and stateLayout always refer to one view.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ConstraintLayout clServerContent;

  @NonNull
  public final BLConstraintLayout clServerRoot;

  @NonNull
  public final FrameLayout clTopContent;

  @NonNull
  public final DownloadProgressView downloadView;

  @NonNull
  public final BLConstraintLayout gameRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final LinearLayout llMatchAge;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRegistration;

  @NonNull
  public final LinearLayout llReleaseCompany;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llUpdateTime;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final RecyclerView rvWelfare;

  @NonNull
  public final CustomScrollView scrollView;

  /**
   * Not found by id like the other fields: bind assigns the root view itself here, so this is
   * identical to getRoot() and can never be a child of it.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final BLTextView tvCpInstall;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final BLTextView tvGamePlay;

  @NonNull
  public final TextView tvMatchAge;

  @NonNull
  public final TextView tvMoreToggle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoServer;

  @NonNull
  public final BLTextView tvNoWelfare;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvReleaseCompany;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvServerTime;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and accepts any view
   * type under this id, unlike the other fields, whose casts fail on a type mismatch.
   */
  @NonNull
  public final View vStatsBarView;

  @NonNull
  public final JzvdStdVolume videoView;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked one
   * by one; the constructor itself checks nothing and only stores what it is given.
   */
  private ActivityGameDetailBinding(@NonNull StateLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ConstraintLayout clServerContent,
      @NonNull BLConstraintLayout clServerRoot, @NonNull FrameLayout clTopContent,
      @NonNull DownloadProgressView downloadView, @NonNull BLConstraintLayout gameRoot,
      @NonNull ImageView ivBack, @NonNull ImageView ivBanner, @NonNull RoundedImageView ivIcon,
      @NonNull LinearLayout llMatchAge, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llRegistration, @NonNull LinearLayout llReleaseCompany,
      @NonNull LinearLayout llSize, @NonNull LinearLayout llUpdateTime,
      @NonNull LinearLayout llVersion, @NonNull RecyclerView rvTags,
      @NonNull RecyclerView rvWelfare, @NonNull CustomScrollView scrollView,
      @NonNull StateLayout stateLayout, @NonNull ConstraintLayout titleView,
      @NonNull BLTextView tvCpInstall, @NonNull TextView tvDesc, @NonNull TextView tvGameDesc,
      @NonNull BLTextView tvGamePlay, @NonNull TextView tvMatchAge, @NonNull TextView tvMoreToggle,
      @NonNull TextView tvName, @NonNull TextView tvNoServer, @NonNull BLTextView tvNoWelfare,
      @NonNull TextView tvPermissions, @NonNull TextView tvPrivacy, @NonNull TextView tvRegistration,
      @NonNull TextView tvReleaseCompany, @NonNull TextView tvServerName,
      @NonNull TextView tvServerTime, @NonNull TextView tvSize, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersionName,
      @NonNull View vStatsBarView, @NonNull JzvdStdVolume videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clServerContent = clServerContent;
    this.clServerRoot = clServerRoot;
    this.clTopContent = clTopContent;
    this.downloadView = downloadView;
    this.gameRoot = gameRoot;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.llMatchAge = llMatchAge;
    this.llPrivacy = llPrivacy;
    this.llRegistration = llRegistration;
    this.llReleaseCompany = llReleaseCompany;
    this.llSize = llSize;
    this.llUpdateTime = llUpdateTime;
    this.llVersion = llVersion;
    this.rvTags = rvTags;
    this.rvWelfare = rvWelfare;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.titleView = titleView;
    this.tvCpInstall = tvCpInstall;
    this.tvDesc = tvDesc;
    this.tvGameDesc = tvGameDesc;
    this.tvGamePlay = tvGamePlay;
    this.tvMatchAge = tvMatchAge;
    this.tvMoreToggle = tvMoreToggle;
    this.tvName = tvName;
    this.tvNoServer = tvNoServer;
    this.tvNoWelfare = tvNoWelfare;
    this.tvPermissions = tvPermissions;
    this.tvPrivacy = tvPrivacy;
    this.tvRegistration = tvRegistration;
    this.tvReleaseCompany = tvReleaseCompany;
    this.tvServerName = tvServerName;
    this.tvServerTime = tvServerTime;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersionName = tvVersionName;
    this.vStatsBarView = vStatsBarView;
    this.videoView = videoView;
  }

  /**
   * Narrows the ViewBinding return type to StateLayout, so callers can use the state layout's own
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no LayoutParams from a parent and
   * is left detached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflate then returns the layout's own root,
    // which bind needs, rather than the parent; a non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException; adding the view here gives the same attached result that inflating
    // with attachToRoot true would.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout. The root must be a StateLayout, and each
   * view found must have its declared type, otherwise a ClassCastException is raised instead of
   * the missing-view error.
   */
  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, which the error path then names.
    int id;
    // Each step assigns id before its lookup and breaks out of the block on a null result. The
    // order of steps decides which id is reported when several views are missing: with both ivBack
    // and tvTitle absent, the break happens at ivBack and only ivBack is named.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = (BannerViewPager) f_2.u(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      // The resource id uses underscores (cl_server_content) while the field is camel case, so a
      // search of the layout by field name will not find this view.
      id = R.id.cl_server_content;
      ConstraintLayout clServerContent = (ConstraintLayout) f_2.u(id, rootView);
      if (clServerContent == null) {
        break missingId;
      }

      id = R.id.cl_server_root;
      BLConstraintLayout clServerRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (clServerRoot == null) {
        break missingId;
      }

      id = R.id.clTopContent;
      FrameLayout clTopContent = (FrameLayout) f_2.u(id, rootView);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.downloadView;
      DownloadProgressView downloadView = (DownloadProgressView) f_2.u(id, rootView);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.gameRoot;
      BLConstraintLayout gameRoot = (BLConstraintLayout) f_2.u(id, rootView);
      if (gameRoot == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) f_2.u(id, rootView);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llMatchAge;
      LinearLayout llMatchAge = (LinearLayout) f_2.u(id, rootView);
      if (llMatchAge == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = (LinearLayout) f_2.u(id, rootView);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRegistration;
      LinearLayout llRegistration = (LinearLayout) f_2.u(id, rootView);
      if (llRegistration == null) {
        break missingId;
      }

      id = R.id.llReleaseCompany;
      LinearLayout llReleaseCompany = (LinearLayout) f_2.u(id, rootView);
      if (llReleaseCompany == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = (LinearLayout) f_2.u(id, rootView);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.llUpdateTime;
      LinearLayout llUpdateTime = (LinearLayout) f_2.u(id, rootView);
      if (llUpdateTime == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = (LinearLayout) f_2.u(id, rootView);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = (RecyclerView) f_2.u(id, rootView);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rvWelfare;
      RecyclerView rvWelfare = (RecyclerView) f_2.u(id, rootView);
      if (rvWelfare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomScrollView scrollView = (CustomScrollView) f_2.u(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // The root is used here with no lookup; if it is not a StateLayout, this cast throws
      // ClassCastException, but only after all the earlier lookups have returned non-null.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.titleView;
      ConstraintLayout titleView = (ConstraintLayout) f_2.u(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCpInstall;
      BLTextView tvCpInstall = (BLTextView) f_2.u(id, rootView);
      if (tvCpInstall == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) f_2.u(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGameDesc;
      TextView tvGameDesc = (TextView) f_2.u(id, rootView);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tvGamePlay;
      BLTextView tvGamePlay = (BLTextView) f_2.u(id, rootView);
      if (tvGamePlay == null) {
        break missingId;
      }

      id = R.id.tvMatchAge;
      TextView tvMatchAge = (TextView) f_2.u(id, rootView);
      if (tvMatchAge == null) {
        break missingId;
      }

      id = R.id.tvMoreToggle;
      TextView tvMoreToggle = (TextView) f_2.u(id, rootView);
      if (tvMoreToggle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The id is tv_no_server while the field is tvNoServer; renaming either the id in the layout
      // or this reference breaks the lookup.
      id = R.id.tv_no_server;
      TextView tvNoServer = (TextView) f_2.u(id, rootView);
      if (tvNoServer == null) {
        break missingId;
      }

      id = R.id.tvNoWelfare;
      BLTextView tvNoWelfare = (BLTextView) f_2.u(id, rootView);
      if (tvNoWelfare == null) {
        break missingId;
      }

      id = R.id.tvPermissions;
      TextView tvPermissions = (TextView) f_2.u(id, rootView);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) f_2.u(id, rootView);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      TextView tvRegistration = (TextView) f_2.u(id, rootView);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvReleaseCompany;
      TextView tvReleaseCompany = (TextView) f_2.u(id, rootView);
      if (tvReleaseCompany == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = (TextView) f_2.u(id, rootView);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvServerTime;
      TextView tvServerTime = (TextView) f_2.u(id, rootView);
      if (tvServerTime == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) f_2.u(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = (TextView) f_2.u(id, rootView);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = (TextView) f_2.u(id, rootView);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.vStatsBarView;
      // No cast is applied, because the field type is View, so only a null result stops binding
      // here.
      View vStatsBarView = f_2.u(id, rootView);
      if (vStatsBarView == null) {
        break missingId;
      }

      id = R.id.videoView;
      JzvdStdVolume videoView = (JzvdStdVolume) f_2.u(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the private
      // root field, so rootView and stateLayout hold the same object.
      return new ActivityGameDetailBinding((StateLayout) rootView, bannerView, clServerContent,
          clServerRoot, clTopContent, downloadView, gameRoot, ivBack, ivBanner, ivIcon, llMatchAge,
          llPrivacy, llRegistration, llReleaseCompany, llSize, llUpdateTime, llVersion, rvTags,
          rvWelfare, scrollView, stateLayout, titleView, tvCpInstall, tvDesc, tvGameDesc,
          tvGamePlay, tvMatchAge, tvMoreToggle, tvName, tvNoServer, tvNoWelfare, tvPermissions,
          tvPrivacy, tvRegistration, tvReleaseCompany, tvServerName, tvServerTime, tvSize, tvTitle,
          tvUpdateTime, tvVersionName, vStatsBarView, videoView);
    }
    // Reached only through a break. getResourceName turns the saved integer id into its full name
    // in package:type/entry form; for example, with tvTitle missing it ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name built above, so the message names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
