/*
 * Gives typed access to the five child views of R.layout.activity_account_switch plus its
 * ConstraintLayout root. Both inflate overloads build that layout and hand its root to bind, which
 * checks the required ids in a fixed order and either returns a binding or throws naming the first
 * missing id. The constructor is private, so every instance comes through bind with all fields
 * non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final BLConstraintLayout clAddAccount;
  
  @NonNull
  public final ConstraintLayout clTitle;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final LinearLayout llAccounts;
  
  @NonNull
  public final TextView tvAddIcon;
  
  private ActivityAccountSwitchBinding(@NonNull final ConstraintLayout rootView, @NonNull final BLConstraintLayout clAddAccount,
      @NonNull final ConstraintLayout clTitle, @NonNull final ImageView ivBack,
      @NonNull final LinearLayout llAccounts, @NonNull final TextView tvAddIcon) {
    this.rootView = rootView;
    this.clAddAccount = clAddAccount;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llAccounts = llAccounts;
    this.tvAddIcon = tvAddIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityAccountSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards lets parent still supply
    // layout params while bind always receives the layout's own root; inflating attached would
    // return parent instead. A true flag with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.activity_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSwitchBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that came back
    // null, skipping the return and falling through to the throw below.
    missingId: {
      id = R.id.clAddAccount;
      BLConstraintLayout clAddAccount = (BLConstraintLayout) f_2.u(id, rootView);
      if (clAddAccount == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) f_2.u(id, rootView);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) f_2.u(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAccounts;
      LinearLayout llAccounts = (LinearLayout) f_2.u(id, rootView);
      if (llAccounts == null) {
        break missingId;
      }

      id = R.id.tvAddIcon;
      TextView tvAddIcon = (TextView) f_2.u(id, rootView);
      if (tvAddIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ActivityAccountSwitchBinding((ConstraintLayout) rootView, clAddAccount, clTitle,
          ivBack, llAccounts, tvAddIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
