/*
 * Holds the four child views of an item_phone_image_file_upload_status row under a
 * ConstraintLayout root: a RoundedImageView, a DownloadProgressView and two TextViews. Callers
 * either inflate, which creates the tree and passes the root on, or call bind on a view they
 * already have. bind checks the ids in field order through f_2.u and fails with a
 * NullPointerException naming the first one whose lookup returns null.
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
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneImageFileUploadStatusBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final DownloadProgressView processView;

  @NonNull
  public final TextView tvImageName;

  @NonNull
  public final TextView tvImageSize;

  private ItemPhoneImageFileUploadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull DownloadProgressView processView,
      @NonNull TextView tvImageName, @NonNull TextView tvImageSize) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.processView = processView;
    this.tvImageName = tvImageName;
    this.tvImageSize = tvImageSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item, not the parent, as the returned root for bind. The attach is done by
    // hand and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_phone_image_file_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Every break leaves id on the failed lookup; a full pass returns from inside this block.
    missingId: {
      id = R.id.ivIcon;
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.processView;
      DownloadProgressView processView = (DownloadProgressView) f_2.u(id, rootView);
      if (processView == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView tvImageName = (TextView) f_2.u(id, rootView);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.tvImageSize;
      TextView tvImageSize = (TextView) f_2.u(id, rootView);
      if (tvImageSize == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing child is reported before a
      // wrong root type.
      return new ItemPhoneImageFileUploadStatusBinding((ConstraintLayout) rootView, ivIcon,
          processView, tvImageName, tvImageSize);
    }
    // Example: if processView is absent, id is still R.id.processView when the break happens, and
    // the message ends with that id's resource name; tvImageName and tvImageSize are not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
