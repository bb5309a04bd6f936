/*
 * Gives typed, non-null access to the children of the activity_mine_modify_msg layout, whose root
 * is a LinearLayout. Both inflate overloads build the view tree and hand it to bind, which
 * null-checks the required children in a fixed order. Only when every check passes does bind call
 * the private constructor. The first null result ends in a NullPointerException naming that
 * child's id, and an instance holds nothing but these final references.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMineModifyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBrithKey;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexKey;

  @NonNull
  public final BLTextView tvSubmit;

  private ActivityMineModifyMsgBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivAvatar, @NonNull TextView tvBirth, @NonNull TextView tvBrithKey,
      @NonNull TextView tvKey, @NonNull TextView tvSex, @NonNull TextView tvSexKey,
      @NonNull BLTextView tvSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvBirth = tvBirth;
    this.tvBrithKey = tvBrithKey;
    this.tvKey = tvKey;
    this.tvSex = tvSex;
    this.tvSexKey = tvSexKey;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineModifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineModifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns this layout's own root, which bind
    // needs, while parent still shapes the root's layout params; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_mine_modify_msg, parent, false);
    // Attaching needs a non-null parent: true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineModifyMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.etName;
      // The result is cast to the child's declared type, so a non-null view of another class under
      // this id throws ClassCastException instead of reaching the missing-id message.
      EditText etName = (EditText) f_2.u(id, rootView);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) f_2.u(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = (TextView) f_2.u(id, rootView);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvBrithKey;
      TextView tvBrithKey = (TextView) f_2.u(id, rootView);
      if (tvBrithKey == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = (TextView) f_2.u(id, rootView);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = (TextView) f_2.u(id, rootView);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexKey;
      TextView tvSexKey = (TextView) f_2.u(id, rootView);
      if (tvSexKey == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView tvSubmit = (BLTextView) f_2.u(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails only once all eight
      // children have been found.
      return new ActivityMineModifyMsgBinding((LinearLayout) rootView, etName, ivAvatar, tvBirth,
          tvBrithKey, tvKey, tvSex, tvSexKey, tvSubmit);
    }
    // id keeps the value set before the failed check: with etName and ivAvatar present but tvBirth
    // absent, id is R.id.tvBirth, and its full name of the form package:id/entry ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
