/*
 * Binds the fragment_phone_instance layout, rooted at a ConstraintLayout, to five fields: a screen
 * container, a PhoneInstanceView, a text label, a tip text and a border view. inflate builds the
 * layout with the root detached, adds it to the parent only on request, and passes it to bind.
 * bind checks clPhoneScreen, phoneView, tvGroupControlMaster, tvPhoneTip and
 * vGroupControlMasterBorder in that order. It throws at the first null result, naming that ID;
 * otherwise it passes the cast root and the views to the private constructor.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.PhoneInstanceView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final PhoneInstanceView phoneView;

  @NonNull
  public final BLTextView tvGroupControlMaster;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final BLView vGroupControlMasterBorder;

  private FragmentPhoneInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneScreen, @NonNull PhoneInstanceView phoneView,
      @NonNull BLTextView tvGroupControlMaster, @NonNull TextView tvPhoneTip,
      @NonNull BLView vGroupControlMasterBorder) {
    this.rootView = rootView;
    this.clPhoneScreen = clPhoneScreen;
    this.phoneView = phoneView;
    this.tvGroupControlMaster = tvGroupControlMaster;
    this.tvPhoneTip = tvPhoneTip;
    this.vGroupControlMasterBorder = vGroupControlMasterBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent must go with false. Passing true would throw at parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so root is the layout's own root and not the parent. That is
    // what bind requires.
    View root = inflater.inflate(R.layout.fragment_phone_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInstanceBinding bind(@NonNull View rootView) {
    // id is overwritten before each check, so at the throw it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneScreen == null) {
        break missingId;
      }

      id = R.id.phoneView;
      PhoneInstanceView phoneView = (PhoneInstanceView) f_2.u(id, rootView);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.tvGroupControlMaster;
      BLTextView tvGroupControlMaster = (BLTextView) f_2.u(id, rootView);
      if (tvGroupControlMaster == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip;
      TextView tvPhoneTip = (TextView) f_2.u(id, rootView);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // This is the last check. Its result is cast to BLView, so a view of another class with this
      // ID throws ClassCastException instead.
      id = R.id.vGroupControlMasterBorder;
      BLView vGroupControlMasterBorder = (BLView) f_2.u(id, rootView);
      if (vGroupControlMasterBorder == null) {
        break missingId;
      }

      // This is reached only when all five views were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentPhoneInstanceBinding((ConstraintLayout) rootView, clPhoneScreen, phoneView,
          tvGroupControlMaster, tvPhoneTip, vGroupControlMasterBorder);
    }
    // getResourceName expands the ID, so a missing phoneView, for example, yields a message ending
    // in id/phoneView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
