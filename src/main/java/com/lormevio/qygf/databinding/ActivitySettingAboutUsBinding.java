/*
 * Gives typed access to three TextViews in the activity_setting_about_us layout under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds tvAppName,
 * tvPrivacy and tvVersionName in order. It returns a binding only when all three exist and
 * otherwise throws a NullPointerException naming the first absent one.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so every instance comes from bind with all three fields already checked non-null.
   */
  private ActivitySettingAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAppName, @NonNull TextView tvPrivacy, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvPrivacy = tvPrivacy;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // If tvAppName exists but tvPrivacy does not, the second break leaves id at R.id.tvPrivacy and
    // tvVersionName is never looked up.
    missingId: {
      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySettingAboutUsBinding((ConstraintLayout) rootView, tvAppName, tvPrivacy,
          tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means the caller sees the problem at bind time
    // instead of later when it touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
