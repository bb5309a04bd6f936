/*
 * Binds fragment_invite_link, a ConstraintLayout root with two BLTextViews, tvContent and tvCopy.
 * bind checks them in that order and throws a NullPointerException naming the first id whose f_2.u
 * result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentInviteLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvContent;

  @NonNull
  public final BLTextView tvCopy;

  private FragmentInviteLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvContent, @NonNull BLTextView tvCopy) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteLinkBinding bind(@NonNull View rootView) {
    int id;
    // If only tvCopy is missing, tvContent passes, id moves to R.id.tvCopy, and the thrown message
    // ends with that resource name.
    missingId: {
      id = R.id.tvContent;
      BLTextView tvContent = (BLTextView) f_2.u(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      BLTextView tvCopy = (BLTextView) f_2.u(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentInviteLinkBinding((ConstraintLayout) rootView, tvContent, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
