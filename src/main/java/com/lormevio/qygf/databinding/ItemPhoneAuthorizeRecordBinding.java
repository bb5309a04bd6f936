/*
 * Holds typed references to the views of the item_phone_authorize_record layout so one
 * authorization record can be filled without repeated lookups. Instances come only from the static
 * inflate overloads or from bind. inflate builds the view tree from the layout resource and passes
 * it to bind. bind resolves the ten child ids in a fixed order and stores them in final fields. A
 * missing id stops construction with a NullPointerException that names that id, so a returned
 * binding has every field set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAuthorizeRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same View passed to bind, cast to ConstraintLayout, and
   * it is what getRoot returns.
   */
  private final ConstraintLayout rootView;

  public final BLConstraintLayout clTitle;

  public final TextView tvAuthEndTime;

  public final TextView tvAuthPhoneMsg;

  public final TextView tvAuthStartTime;

  public final TextView tvAuthUserName;

  public final TextView tvIdKey;

  public final TextView tvPhoneDetail;

  public final TextView tvStatus;

  public final BLTextView tvTitle;

  public final FrameLayout vBg;

  /**
   * Private, so instances are made only by bind, after every view has passed its null check.
   */
  private ItemPhoneAuthorizeRecordBinding(ConstraintLayout rootView,
      BLConstraintLayout clTitle, TextView tvAuthEndTime,
      TextView tvAuthPhoneMsg, TextView tvAuthStartTime,
      TextView tvAuthUserName, TextView tvIdKey, TextView tvPhoneDetail,
      TextView tvStatus, BLTextView tvTitle, FrameLayout vBg) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tvAuthEndTime = tvAuthEndTime;
    this.tvAuthPhoneMsg = tvAuthPhoneMsg;
    this.tvAuthStartTime = tvAuthStartTime;
    this.tvAuthUserName = tvAuthUserName;
    this.tvIdKey = tvIdKey;
    this.tvPhoneDetail = tvPhoneDetail;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is returned detached and without
   * container layout params; the caller must add it to a hierarchy.
   */
  public static ItemPhoneAuthorizeRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhoneAuthorizeRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root from it. Attaching is always done by the next step instead, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_phone_authorize_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneAuthorizeRecordBinding bind(View rootView) {
    // Holds the id being resolved. After a break it still names the view that was missing, which
    // the throw below reports.
    int id;
    // Each step leaves the block on its first null result, so only the first missing view in this
    // order is reported. For example, if tvIdKey is absent, id equals R.id.tvIdKey when control
    // reaches the throw, and tvPhoneDetail through vBg are never checked.
    missingId: {
      id = R.id.clTitle;
      BLConstraintLayout clTitle = (BLConstraintLayout) f_2.u(id, rootView);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthEndTime;
      TextView tvAuthEndTime = (TextView) f_2.u(id, rootView);
      if (tvAuthEndTime == null) {
        break missingId;
      }

      id = R.id.tvAuthPhoneMsg;
      TextView tvAuthPhoneMsg = (TextView) f_2.u(id, rootView);
      if (tvAuthPhoneMsg == null) {
        break missingId;
      }

      id = R.id.tvAuthStartTime;
      TextView tvAuthStartTime = (TextView) f_2.u(id, rootView);
      if (tvAuthStartTime == null) {
        break missingId;
      }

      id = R.id.tvAuthUserName;
      TextView tvAuthUserName = (TextView) f_2.u(id, rootView);
      if (tvAuthUserName == null) {
        break missingId;
      }

      id = R.id.tvIdKey;
      TextView tvIdKey = (TextView) f_2.u(id, rootView);
      if (tvIdKey == null) {
        break missingId;
      }

      id = R.id.tvPhoneDetail;
      TextView tvPhoneDetail = (TextView) f_2.u(id, rootView);
      if (tvPhoneDetail == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) f_2.u(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BLTextView tvTitle = (BLTextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      FrameLayout vBg = (FrameLayout) f_2.u(id, rootView);
      if (vBg == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPhoneAuthorizeRecordBinding((ConstraintLayout) rootView, clTitle,
          tvAuthEndTime, tvAuthPhoneMsg, tvAuthStartTime, tvAuthUserName, tvIdKey, tvPhoneDetail,
          tvStatus, tvTitle, vBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
