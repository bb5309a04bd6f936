/*
 * Binds the item_phone_apk_file_upload_status layout, which has an icon, a DownloadProgressView
 * and three text views under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind, which resolves the five ids in field order. Either every reference is filled or bind
 * throws a NullPointerException naming the first missing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneApkFileUploadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundedImageView, so bind's cast throws ClassCastException if the layout uses a
   * plain ImageView under ivIcon.
   */
  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * Typed as the app's DownloadProgressView, so the layout must declare that class, or a subclass
   * of it, under processView for bind's cast to succeed.
   */
  @NonNull
  public final DownloadProgressView processView;

  @NonNull
  public final TextView tvApkMsg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackagerName;

  private ItemPhoneApkFileUploadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull DownloadProgressView processView,
      @NonNull TextView tvApkMsg, @NonNull TextView tvAppName,
      @NonNull TextView tvPackagerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.processView = processView;
    this.tvApkMsg = tvApkMsg;
    this.tvAppName = tvAppName;
    this.tvPackagerName = tvPackagerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent from becoming the returned view, so bind always gets the item root;
    // parent only supplies layout params. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_phone_apk_file_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneApkFileUploadStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.ivIcon;
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so a missing processView is reported by name and the
      // three text lookups never run.
      id = R.id.processView;
      DownloadProgressView processView = (DownloadProgressView) f_2.u(id, rootView);
      if (processView == null) {
        break missingId;
      }

      id = R.id.tvApkMsg;
      TextView tvApkMsg = (TextView) f_2.u(id, rootView);
      if (tvApkMsg == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) f_2.u(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPackagerName;
      TextView tvPackagerName = (TextView) f_2.u(id, rootView);
      if (tvPackagerName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before any ClassCastException from a root that is not a ConstraintLayout.
      return new ItemPhoneApkFileUploadStatusBinding((ConstraintLayout) rootView, ivIcon,
          processView, tvApkMsg, tvAppName, tvPackagerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
