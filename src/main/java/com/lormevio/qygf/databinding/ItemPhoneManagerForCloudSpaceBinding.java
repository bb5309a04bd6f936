/*
 * Binds an item_phone_manager_for_cloud_space row: a ConstraintLayout root holding an ImageView, a
 * LinearLayout, four TextViews and a BLTextView. bind is reached from both inflate overloads or
 * called on an existing view. It looks up the seven child ids through f_2.u in declaration order.
 * A null result stops the sequence and raises a NullPointerException with that id's resource name;
 * otherwise the private constructor stores all seven views with the root.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneManagerForCloudSpaceBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoneGrade;

  @NonNull
  public final LinearLayout llRightRoot;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInstallStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvPhoneStatus;

  @NonNull
  public final TextView tvTime;

  private ItemPhoneManagerForCloudSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPhoneGrade, @NonNull LinearLayout llRightRoot, @NonNull TextView tvId,
      @NonNull TextView tvInstallStatus, @NonNull TextView tvName,
      @NonNull BLTextView tvPhoneStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPhoneGrade = ivPhoneGrade;
    this.llRightRoot = llRightRoot;
    this.tvId = tvId;
    this.tvInstallStatus = tvInstallStatus;
    this.tvName = tvName;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneManagerForCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneManagerForCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root that bind needs, while parent still
    // shapes its layout params. When attachToParent is true, addView is called on parent, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.item_phone_manager_for_cloud_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneManagerForCloudSpaceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id always holds the id last tried, so at a break it names the view that was missing.
    missingId: {
      id = R.id.ivPhoneGrade;
      ImageView ivPhoneGrade = (ImageView) f_2.u(id, rootView);
      if (ivPhoneGrade == null) {
        break missingId;
      }

      id = R.id.llRightRoot;
      LinearLayout llRightRoot = (LinearLayout) f_2.u(id, rootView);
      if (llRightRoot == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvInstallStatus;
      TextView tvInstallStatus = (TextView) f_2.u(id, rootView);
      if (tvInstallStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      BLTextView tvPhoneStatus = (BLTextView) f_2.u(id, rootView);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) f_2.u(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // All seven lookups passed. The cast here throws ClassCastException if the layout root is
      // not a ConstraintLayout, and only after every child was found.
      return new ItemPhoneManagerForCloudSpaceBinding((ConstraintLayout) rootView, ivPhoneGrade,
          llRightRoot, tvId, tvInstallStatus, tvName, tvPhoneStatus, tvTime);
    }
    // Example: with tvInstallStatus absent, ivPhoneGrade, llRightRoot and tvId pass, the break
    // leaves id as R.id.tvInstallStatus, and the exception names it; tvName, tvPhoneStatus and
    // tvTime are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
