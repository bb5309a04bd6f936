/*
 * Binds the views of the activity_phone_cdk layout into one object, so callers reach twenty named
 * child views and the RelativeLayout root without looking them up themselves. The inflate
 * overloads build the view tree from the layout resource and hand it to bind. bind checks each
 * required id in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find. Every field is final and set once in the private constructor, so an
 * instance never holds a missing view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneCdkBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which the ViewBinding interface requires; bind casts the
   * given view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat clNew;

  @NonNull
  public final BLLinearLayout clPhonePool;

  @NonNull
  public final BLConstraintLayout clPhoneSelect;

  @NonNull
  public final LinearLayoutCompat clRenew;

  @NonNull
  public final BLConstraintLayout clTipRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etCdk;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FlexboxLayout flPhonePool;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPhoneSelect;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvVerify;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameter order matches the argument order of bind's final call.
   */
  private ActivityPhoneCdkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat clNew, @NonNull BLLinearLayout clPhonePool,
      @NonNull BLConstraintLayout clPhoneSelect, @NonNull LinearLayoutCompat clRenew,
      @NonNull BLConstraintLayout clTipRoot, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etCdk, @NonNull FrameLayout flContent, @NonNull FlexboxLayout flPhonePool,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivPaste,
      @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvNew,
      @NonNull TextView tvPhoneSelect, @NonNull TextView tvRenew, @NonNull TextView tvTipTitle,
      @NonNull TextView tvTitle, @NonNull BLTextView tvVerify) {
    this.rootView = rootView;
    this.clNew = clNew;
    this.clPhonePool = clPhonePool;
    this.clPhoneSelect = clPhoneSelect;
    this.clRenew = clRenew;
    this.clTipRoot = clTipRoot;
    this.clTitle = clTitle;
    this.etCdk = etCdk;
    this.flContent = flContent;
    this.flPhonePool = flPhonePool;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivPaste = ivPaste;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvPhoneSelect = tvPhoneSelect;
    this.tvRenew = tvRenew;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCdkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree whose root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root's layout params are
    // made for the parent's type while attaching is left to the addView below; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_phone_cdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths get the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCdkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break jumps to
    // the error path.
    int id;
    // Each lookup sets id first and breaks out on null, so the first missing view ends the search
    // and later ids are never tried. For example, if clNew is found but clPhonePool is not, id
    // stays R.id.clPhonePool and the exception names that id.
    missingId: {
      id = R.id.clNew;
      LinearLayoutCompat clNew = ViewFinder.findView(id, rootView);
      if (clNew == null) {
        break missingId;
      }

      id = R.id.clPhonePool;
      BLLinearLayout clPhonePool = ViewFinder.findView(id, rootView);
      if (clPhonePool == null) {
        break missingId;
      }

      id = R.id.clPhoneSelect;
      BLConstraintLayout clPhoneSelect = ViewFinder.findView(id, rootView);
      if (clPhoneSelect == null) {
        break missingId;
      }

      id = R.id.clRenew;
      LinearLayoutCompat clRenew = ViewFinder.findView(id, rootView);
      if (clRenew == null) {
        break missingId;
      }

      id = R.id.clTipRoot;
      BLConstraintLayout clTipRoot = ViewFinder.findView(id, rootView);
      if (clTipRoot == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewFinder.findView(id, rootView);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.etCdk;
      EditText etCdk = ViewFinder.findView(id, rootView);
      if (etCdk == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewFinder.findView(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flPhonePool;
      FlexboxLayout flPhonePool = ViewFinder.findView(id, rootView);
      if (flPhonePool == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewFinder.findView(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewFinder.findView(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPaste;
      ImageView ivPaste = ViewFinder.findView(id, rootView);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewFinder.findView(id, rootView);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewFinder.findView(id, rootView);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPhoneSelect;
      TextView tvPhoneSelect = ViewFinder.findView(id, rootView);
      if (tvPhoneSelect == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewFinder.findView(id, rootView);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewFinder.findView(id, rootView);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      BLTextView tvVerify = ViewFinder.findView(id, rootView);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; if the top element is not a
      // RelativeLayout, the root cast throws ClassCastException instead of the missing-view error.
      return new ActivityPhoneCdkBinding((RelativeLayout) rootView, clNew, clPhonePool,
          clPhoneSelect, clRenew, clTipRoot, clTitle, etCdk, flContent, flPhonePool, ivArrow, ivIcon,
          ivPaste, tvMsg, tvName, tvNew, tvPhoneSelect, tvRenew, tvTipTitle, tvTitle, tvVerify);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception names
    // the missing layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
