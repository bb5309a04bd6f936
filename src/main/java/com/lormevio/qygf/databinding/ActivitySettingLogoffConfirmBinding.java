/*
 * Binds the views of the activity_setting_logoff_confirm layout to typed final fields, so callers
 * can reach them without their own lookups. Callers either use an inflate overload, which builds
 * the view tree and hands it to bind, or call bind on a tree they already hold. bind checks every
 * required id before it builds the object, so a returned binding never holds a null field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingLogoffConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogoffAgreement;

  @NonNull
  public final LinearLayout llLogoffAgreement;

  @NonNull
  public final TextView tvLogoffAgreement;

  @NonNull
  public final BLTextView tvNext;

  private ActivitySettingLogoffConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogoffAgreement, @NonNull LinearLayout llLogoffAgreement,
      @NonNull TextView tvLogoffAgreement, @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.ivLogoffAgreement = ivLogoffAgreement;
    this.llLogoffAgreement = llLogoffAgreement;
    this.tvLogoffAgreement = tvLogoffAgreement;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by hand below; when attachToParent is true, parent must be non-null or addView throws.
    View view = inflater.inflate(R.layout.activity_setting_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingLogoffConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ids are checked in the order ivLogoffAgreement, llLogoffAgreement, tvLogoffAgreement,
    // tvNext, and a break skips the later lookups, so the first absent id is the one reported.
    missingId: {
      id = R.id.ivLogoffAgreement;
      ImageView ivLogoffAgreement = (ImageView) ViewFinder.findView(id, rootView);
      if (ivLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.llLogoffAgreement;
      LinearLayout llLogoffAgreement = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.tvLogoffAgreement;
      TextView tvLogoffAgreement = (TextView) ViewFinder.findView(id, rootView);
      if (tvLogoffAgreement == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = (BLTextView) ViewFinder.findView(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose top view has another type fails
      // here with a ClassCastException.
      return new ActivitySettingLogoffConfirmBinding((LinearLayout) rootView, ivLogoffAgreement,
          llLogoffAgreement, tvLogoffAgreement, tvNext);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
