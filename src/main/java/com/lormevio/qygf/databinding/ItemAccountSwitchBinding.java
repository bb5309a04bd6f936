/*
 * Gives typed access to the ivAvatar and ivDelete images and the tvCurrent, tvPhone and tvUserId
 * text views of the item_account_switch layout. The inflate overloads build the view tree and hand
 * its root to bind, which checks each required id in a fixed order and only then calls the private
 * constructor, so a returned instance has all its fields filled. bind can also wrap a tree
 * inflated elsewhere.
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

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here after casting it, so clRoot and
   * getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserId;

  private ItemAccountSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAvatar, @NonNull ImageView ivDelete,
      @NonNull TextView tvCurrent, @NonNull TextView tvPhone, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvCurrent = tvCurrent;
    this.tvPhone = tvPhone;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added at most once, by the branch
    // below; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null result from f_2.u breaks out with id still set to the id under test. For example, a
    // non-null ivAvatar but a null ivDelete leave id as R.id.ivDelete, and the ids after it are
    // not tried.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) f_2.u(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) f_2.u(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = (TextView) f_2.u(id, rootView);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = (TextView) f_2.u(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = (TextView) f_2.u(id, rootView);
      if (tvUserId == null) {
        break missingId;
      }

      return new ItemAccountSwitchBinding((ConstraintLayout) rootView, clRoot, ivAvatar, ivDelete,
          tvCurrent, tvPhone, tvUserId);
    }
    // Reached only by a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
