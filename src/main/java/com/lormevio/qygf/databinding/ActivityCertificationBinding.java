/*
 * Ties the certification screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_certification and hands it to bind. bind resolves six child views by id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * Callers can either inflate a fresh tree or call bind on a view that is already inflated, and
 * getRoot returns the root that bind received.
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

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etIdCard;

  @NonNull
  public final BLEditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Private, so instances come only from bind, which has already checked that each of the six
   * child arguments is non-null.
   */
  private ActivityCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etIdCard, @NonNull BLEditText etName, @NonNull ImageView ivBack,
      @NonNull BLTextView tvSubmit, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though a non-null parent still
    // supplies layout params. Calling with attachToParent true and a null parent reaches
    // parent.addView on null and throws.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it runs, so a break leaves id holding the first view that came
    // back null; the order here decides which name the error reports.
    missingId: {
      id = R.id.etIdCard;
      BLEditText etIdCard = (BLEditText) f_2.u(id, rootView);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.etName;
      BLEditText etName = (BLEditText) f_2.u(id, rootView);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView tvSubmit = (BLTextView) f_2.u(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = (TextView) f_2.u(id, rootView);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = (TextView) f_2.u(id, rootView);
      if (tvTip2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after all six lookups succeed.
      return new ActivityCertificationBinding((ConstraintLayout) rootView, etIdCard, etName, ivBack,
          tvSubmit, tvTip1, tvTip2);
    }
    // Example: if etIdCard and etName resolve but f_2.u returns null for R.id.ivBack, id still
    // holds R.id.ivBack and the message ends with that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
