/*
 * Binds the fragment_phone_sale layout: a ConstraintLayout root with an ImageView, a BLTextView
 * and a TextView. The inflate overloads inflate the layout detached, attach it only on request and
 * hand it to bind. bind checks ivSale, tvSale and tvSaleCount in turn, then either returns an
 * immutable binding or throws with the name of the first missing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneSaleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivSale;

  public final BLTextView tvSale;

  public final TextView tvSaleCount;

  /**
   * Private; bind calls it only once all three children are non-null, so no field of a built
   * binding is null.
   */
  private FragmentPhoneSaleBinding(ConstraintLayout rootView, ImageView ivSale,
      BLTextView tvSale, TextView tvSaleCount) {
    this.rootView = rootView;
    this.ivSale = ivSale;
    this.tvSale = tvSale;
    this.tvSaleCount = tvSaleCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPhoneSaleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneSaleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_sale, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhoneSaleBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivSale;
      ImageView ivSale = f_2.u(id, rootView);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.tvSale;
      BLTextView tvSale = f_2.u(id, rootView);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvSaleCount;
      TextView tvSaleCount = f_2.u(id, rootView);
      if (tvSaleCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPhoneSaleBinding((ConstraintLayout) rootView, ivSale, tvSale, tvSaleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
