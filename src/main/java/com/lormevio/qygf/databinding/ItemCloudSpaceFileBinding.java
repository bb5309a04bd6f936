/*
 * Holds typed references for the item_cloud_space_file layout: a ConstraintLayout root with an
 * ImageView, a RoundedImageView, a BLTextView and three TextViews. inflate produces the tree and
 * passes its root to bind, which requires all six child ids and builds the holder only when none
 * is null. The fields are final and set once in the private constructor, so a holder always
 * reflects the tree it was bound to.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCloudSpaceFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast in bind; both names reach the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivFileIcon;

  @NonNull
  public final TextView tvFileMsg;

  @NonNull
  public final TextView tvFileName;

  /**
   * Typed as BLTextView, so the cast in bind fails if the tvInstall result is of another class.
   */
  @NonNull
  public final BLTextView tvInstall;

  @NonNull
  public final TextView tvPackagerName;

  private ItemCloudSpaceFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCheck,
      @NonNull RoundedImageView ivFileIcon, @NonNull TextView tvFileMsg,
      @NonNull TextView tvFileName, @NonNull BLTextView tvInstall,
      @NonNull TextView tvPackagerName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.ivFileIcon = ivFileIcon;
    this.tvFileMsg = tvFileMsg;
    this.tvFileName = tvFileName;
    this.tvInstall = tvInstall;
    this.tvPackagerName = tvPackagerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudSpaceFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudSpaceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_space_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudSpaceFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The six checks run in this order: ivCheck, ivFileIcon, tvFileMsg, tvFileName, tvInstall,
    // tvPackagerName. The first null stops the scan and its id reaches the message; for example, a
    // null tvFileName means tvInstall and tvPackagerName are never checked.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) f_2.u(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      // The result is cast to RoundedImageView before the null test. A null passes the cast, but
      // an object of another type throws ClassCastException.
      RoundedImageView ivFileIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvFileMsg;
      TextView tvFileMsg = (TextView) f_2.u(id, rootView);
      if (tvFileMsg == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) f_2.u(id, rootView);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      BLTextView tvInstall = (BLTextView) f_2.u(id, rootView);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvPackagerName;
      TextView tvPackagerName = (TextView) f_2.u(id, rootView);
      if (tvPackagerName == null) {
        break missingId;
      }

      return new ItemCloudSpaceFileBinding((ConstraintLayout) rootView, clRoot, ivCheck, ivFileIcon,
          tvFileMsg, tvFileName, tvInstall, tvPackagerName);
    }
    // id here always holds the id whose result was null, because every break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
