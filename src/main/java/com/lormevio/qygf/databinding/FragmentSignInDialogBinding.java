/*
 * Binds the fragment_sign_in_dialog layout, rooted at a LinearLayout, to twelve typed child views,
 * including the app's NodeProgressBar widget and a RecyclerView. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an already inflated view to bind. Both paths
 * end in bind, which resolves each child in declaration order, casts it, and stops at the first
 * null result. Only a complete set produces a binding; otherwise a NullPointerException names the
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.NodeProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns LinearLayout rather than View, narrowing the ViewBinding return type so callers
 * need no cast.
 */
public final class FragmentSignInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDescBack;

  @NonNull
  public final ImageView ivSignInBg;

  @NonNull
  public final ImageView ivSignInClose;

  /**
   * Despite the iv prefix this field holds a ConstraintLayout, and bind casts the looked-up view
   * to that type.
   */
  @NonNull
  public final ConstraintLayout ivSignInRoot;

  @NonNull
  public final ImageView ivSignInTitleBg;

  @NonNull
  public final BLLinearLayout llDescRoot;

  @NonNull
  public final LinearLayout llSignInDataRoot;

  @NonNull
  public final NodeProgressBar modeProgressView;

  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final BLTextView tvDescDone;

  @NonNull
  public final BLTextView tvSignIn;

  @NonNull
  public final TextView tvSignInDesc;

  /**
   * Private so that every instance comes from bind with all thirteen views already non-null.
   */
  private FragmentSignInDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDescBack, @NonNull ImageView ivSignInBg, @NonNull ImageView ivSignInClose,
      @NonNull ConstraintLayout ivSignInRoot, @NonNull ImageView ivSignInTitleBg,
      @NonNull BLLinearLayout llDescRoot, @NonNull LinearLayout llSignInDataRoot,
      @NonNull NodeProgressBar modeProgressView, @NonNull RecyclerView rvSignIn,
      @NonNull BLTextView tvDescDone, @NonNull BLTextView tvSignIn, @NonNull TextView tvSignInDesc) {
    this.rootView = rootView;
    this.ivDescBack = ivDescBack;
    this.ivSignInBg = ivSignInBg;
    this.ivSignInClose = ivSignInClose;
    this.ivSignInRoot = ivSignInRoot;
    this.ivSignInTitleBg = ivSignInTitleBg;
    this.llDescRoot = llDescRoot;
    this.llSignInDataRoot = llSignInDataRoot;
    this.modeProgressView = modeProgressView;
    this.rvSignIn = rvSignIn;
    this.tvDescDone = tvDescDone;
    this.tvSignIn = tvSignIn;
    this.tvSignInDesc = tvSignInDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so XML layout params on the root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the returned view is the layout root, which bind
    // needs; any real attaching follows below.
    View root = inflater.inflate(R.layout.fragment_sign_in_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws, so callers that attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInDialogBinding bind(@NonNull View rootView) {
    // Left set to the last id tried when a break exits the labeled block.
    int id;
    missingId: {
      id = R.id.ivDescBack;
      ImageView ivDescBack = (ImageView) f_2.u(id, rootView);
      if (ivDescBack == null) {
        break missingId;
      }

      id = R.id.ivSignInBg;
      ImageView ivSignInBg = (ImageView) f_2.u(id, rootView);
      if (ivSignInBg == null) {
        break missingId;
      }

      id = R.id.ivSignInClose;
      ImageView ivSignInClose = (ImageView) f_2.u(id, rootView);
      if (ivSignInClose == null) {
        break missingId;
      }

      id = R.id.ivSignInRoot;
      // A view under this id that is not a ConstraintLayout fails here with ClassCastException
      // instead of the missing-id error.
      ConstraintLayout ivSignInRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (ivSignInRoot == null) {
        break missingId;
      }

      id = R.id.ivSignInTitleBg;
      ImageView ivSignInTitleBg = (ImageView) f_2.u(id, rootView);
      if (ivSignInTitleBg == null) {
        break missingId;
      }

      id = R.id.llDescRoot;
      BLLinearLayout llDescRoot = (BLLinearLayout) f_2.u(id, rootView);
      if (llDescRoot == null) {
        break missingId;
      }

      id = R.id.llSignInDataRoot;
      LinearLayout llSignInDataRoot = (LinearLayout) f_2.u(id, rootView);
      if (llSignInDataRoot == null) {
        break missingId;
      }

      id = R.id.modeProgressView;
      // NodeProgressBar is an app widget; the layout must declare this exact class or a subclass
      // for the cast to pass.
      NodeProgressBar modeProgressView = (NodeProgressBar) f_2.u(id, rootView);
      if (modeProgressView == null) {
        break missingId;
      }

      id = R.id.rvSignIn;
      RecyclerView rvSignIn = (RecyclerView) f_2.u(id, rootView);
      if (rvSignIn == null) {
        break missingId;
      }

      id = R.id.tvDescDone;
      BLTextView tvDescDone = (BLTextView) f_2.u(id, rootView);
      if (tvDescDone == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      BLTextView tvSignIn = (BLTextView) f_2.u(id, rootView);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignInDesc;
      TextView tvSignInDesc = (TextView) f_2.u(id, rootView);
      if (tvSignInDesc == null) {
        break missingId;
      }

      // Only reached when none of the twelve lookups returned null.
      return new FragmentSignInDialogBinding((LinearLayout) rootView, ivDescBack, ivSignInBg,
          ivSignInClose, ivSignInRoot, ivSignInTitleBg, llDescRoot, llSignInDataRoot,
          modeProgressView, rvSignIn, tvDescDone, tvSignIn, tvSignInDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so bind never yields a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
