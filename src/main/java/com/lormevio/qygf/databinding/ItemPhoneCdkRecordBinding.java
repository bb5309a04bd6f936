/*
 * Binds the four child views of the item_phone_cdk_record layout, whose root is a
 * BLConstraintLayout, to final fields. inflate builds the tree and passes it to bind. bind
 * resolves ivIcon, tvCreateTime, tvId and tvStatus in that order, and throws a
 * NullPointerException naming the first id whose result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneCdkRecordBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvCreateTime;

  public final TextView tvId;

  public final TextView tvStatus;

  private ItemPhoneCdkRecordBinding(BLConstraintLayout rootView,
      ImageView ivIcon, TextView tvCreateTime, TextView tvId,
      TextView tvStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCreateTime = tvCreateTime;
    this.tvId = tvId;
    this.tvStatus = tvStatus;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneCdkRecordBinding inflate(LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneCdkRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_cdk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneCdkRecordBinding bind(View rootView) {
    int id;
    // On the first null result the break skips construction, leaving id on the missing view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = (TextView) f_2.u(id, rootView);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) f_2.u(id, rootView);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) f_2.u(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout, or this cast throws ClassCastException.
      return new ItemPhoneCdkRecordBinding((BLConstraintLayout) rootView, ivIcon, tvCreateTime, tvId,
          tvStatus);
    }
    // Reached only via a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
