/*
 * Binds fragment_game_server_list_dialog, a BLLinearLayout root with a server content block, a
 * close button, a refresh layout, an all-server RecyclerView and two text views for a server name
 * and time. inflate creates the tree and passes its root to bind. bind checks all seven children
 * in a fixed order and stops at the first null f_2.u result with a NullPointerException naming
 * that id. Each bind call builds a new binding object that holds only these references.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameServerListDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clServerContent;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvAllServer;

  @NonNull
  public final BLTextView tvNewServerName;

  @NonNull
  public final BLTextView tvNewServerTime;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private FragmentGameServerListDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clServerContent, @NonNull FrameLayout flClose,
      @NonNull ImageView ivClose, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvAllServer, @NonNull BLTextView tvNewServerName,
      @NonNull BLTextView tvNewServerTime) {
    this.rootView = rootView;
    this.clServerContent = clServerContent;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.page = page;
    this.rvAllServer = rvAllServer;
    this.tvNewServerName = tvNewServerName;
    this.tvNewServerTime = tvNewServerTime;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameServerListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameServerListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params on the
    // root. A null parent is fine unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.fragment_game_server_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameServerListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported. If cl_server_content and tvNewServerTime were both
    // absent, the break happens at cl_server_content, and later ids are never assigned.
    missingId: {
      // The id keeps its layout name, cl_server_content, while the field is clServerContent, so
      // searching for the field name will not find this id.
      id = R.id.cl_server_content;
      BLConstraintLayout clServerContent = (BLConstraintLayout) f_2.u(id, rootView);
      if (clServerContent == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = (FrameLayout) f_2.u(id, rootView);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // Here the refresh layout is a child with its own id, not the root, so it goes through the
      // same null check as the other views.
      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvAllServer;
      RecyclerView rvAllServer = (RecyclerView) f_2.u(id, rootView);
      if (rvAllServer == null) {
        break missingId;
      }

      id = R.id.tvNewServerName;
      BLTextView tvNewServerName = (BLTextView) f_2.u(id, rootView);
      if (tvNewServerName == null) {
        break missingId;
      }

      id = R.id.tvNewServerTime;
      BLTextView tvNewServerTime = (BLTextView) f_2.u(id, rootView);
      if (tvNewServerTime == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentGameServerListDialogBinding((BLLinearLayout) rootView, clServerContent,
          flClose, ivClose, page, rvAllServer, tvNewServerName, tvNewServerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
