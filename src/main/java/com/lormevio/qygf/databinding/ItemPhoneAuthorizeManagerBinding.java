/*
 * Gives typed access to the item_phone_authorize_manager layout: the inflate overloads build the
 * tree under a ConstraintLayout root, and bind resolves eight required children. The lookups run
 * one at a time in field order and stop at the first missing id, which becomes the text of a
 * NullPointerException. When all eight are found, they are passed to the private constructor and
 * stay fixed for the life of the binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAuthorizeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLConstraintLayout, so bind throws ClassCastException if the view under clTitle is a
   * plain ConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout clTitle;

  @NonNull
  public final TextView tvAuthEndTime;

  @NonNull
  public final TextView tvAuthLeftTime;

  @NonNull
  public final TextView tvAuthedName;

  @NonNull
  public final TextView tvIdKey;

  @NonNull
  public final TextView tvPhoneDetail;

  /**
   * tvPhoneMsg is a BLTextView while the other text fields are plain TextViews; a plain TextView
   * under this id fails the cast in bind.
   */
  @NonNull
  public final BLTextView tvPhoneMsg;

  /**
   * Held as FrameLayout, so whatever view sits under vBg must be a FrameLayout or a subclass of
   * it.
   */
  @NonNull
  public final FrameLayout vBg;

  private ItemPhoneAuthorizeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clTitle, @NonNull TextView tvAuthEndTime,
      @NonNull TextView tvAuthLeftTime, @NonNull TextView tvAuthedName, @NonNull TextView tvIdKey,
      @NonNull TextView tvPhoneDetail, @NonNull BLTextView tvPhoneMsg, @NonNull FrameLayout vBg) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tvAuthEndTime = tvAuthEndTime;
    this.tvAuthLeftTime = tvAuthLeftTime;
    this.tvAuthedName = tvAuthedName;
    this.tvIdKey = tvIdKey;
    this.tvPhoneDetail = tvPhoneDetail;
    this.tvPhoneMsg = tvPhoneMsg;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent, which bind requires; parent only
    // lends layout params. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_phone_authorize_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAuthorizeManagerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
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

      id = R.id.tvAuthLeftTime;
      TextView tvAuthLeftTime = (TextView) f_2.u(id, rootView);
      if (tvAuthLeftTime == null) {
        break missingId;
      }

      id = R.id.tvAuthedName;
      TextView tvAuthedName = (TextView) f_2.u(id, rootView);
      if (tvAuthedName == null) {
        break missingId;
      }

      // Order matters for the error: if tvIdKey is missing, the first four lookups succeed, the
      // exception names tvIdKey, and tvPhoneDetail, tvPhoneMsg and vBg are never looked up.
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

      id = R.id.tvPhoneMsg;
      BLTextView tvPhoneMsg = (BLTextView) f_2.u(id, rootView);
      if (tvPhoneMsg == null) {
        break missingId;
      }

      id = R.id.vBg;
      FrameLayout vBg = (FrameLayout) f_2.u(id, rootView);
      if (vBg == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is always reported before a wrong root
      // type; the argument order must match the constructor's parameter order.
      return new ItemPhoneAuthorizeManagerBinding((ConstraintLayout) rootView, clTitle,
          tvAuthEndTime, tvAuthLeftTime, tvAuthedName, tvIdKey, tvPhoneDetail, tvPhoneMsg, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
