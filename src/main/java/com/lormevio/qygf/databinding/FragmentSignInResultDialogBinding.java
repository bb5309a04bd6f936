/*
 * Binds the fragment_sign_in_result_dialog layout, a LinearLayout root with seven required
 * children. Two of those children are the app's SignInStatusView widget under separate ids. The
 * inflate overloads build the view hierarchy and delegate to bind, which resolves the children in
 * a fixed order. It returns a populated binding only when all are present and otherwise throws a
 * NullPointerException with the missing id's resource name.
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

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SignInStatusView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAccumulateRoot;

  /**
   * Both SignInStatusView fields share a type, so only the id tells them apart; swapping the ids
   * in the layout would silently swap the fields.
   */
  @NonNull
  public final SignInStatusView signInAccumulateView;

  @NonNull
  public final SignInStatusView signInSingleView;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private FragmentSignInResultDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAccumulateRoot,
      @NonNull SignInStatusView signInAccumulateView, @NonNull SignInStatusView signInSingleView,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAccumulateRoot = llAccumulateRoot;
    this.signInAccumulateView = signInAccumulateView;
    this.signInSingleView = signInSingleView;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in_result_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInResultDialogBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAccumulateRoot;
      LinearLayout llAccumulateRoot = (LinearLayout) f_2.u(id, rootView);
      if (llAccumulateRoot == null) {
        break missingId;
      }

      id = R.id.signInAccumulateView;
      // The cast checks the runtime type: a view with this id that is not a SignInStatusView
      // throws ClassCastException rather than the missing-id error.
      SignInStatusView signInAccumulateView = (SignInStatusView) f_2.u(id, rootView);
      if (signInAccumulateView == null) {
        break missingId;
      }

      id = R.id.signInSingleView;
      SignInStatusView signInSingleView = (SignInStatusView) f_2.u(id, rootView);
      if (signInSingleView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = (BLTextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) f_2.u(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The bound view is cast to LinearLayout, so passing a root of another type to bind throws
      // here.
      return new FragmentSignInResultDialogBinding((LinearLayout) rootView, ivClose,
          llAccumulateRoot, signInAccumulateView, signInSingleView, tvConfirm, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tvConfirm absent, lookups succeed through signInSingleView, fail at tvConfirm,
    // and never reach tvDesc or tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
