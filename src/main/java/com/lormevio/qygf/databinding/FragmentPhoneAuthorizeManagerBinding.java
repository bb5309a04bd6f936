/*
 * Binds the fragment_phone_authorize_manager layout, rooted at a ConstraintLayout, to nine typed
 * view fields. inflate builds the layout with its root detached and attaches it only on request,
 * then passes that root to bind. bind checks the IDs from cbAll to tvReturn in order and throws,
 * naming the first ID whose result is null. Otherwise it hands the cast root and the views to the
 * private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneAuthorizeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottomContent;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvAddTime;

  @NonNull
  public final BLTextView tvAuthorize;

  @NonNull
  public final BLTextView tvAuthorized;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvReturn;

  private FragmentPhoneAuthorizeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull ConstraintLayout clBottomContent,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvList, @NonNull BLTextView tvAddTime,
      @NonNull BLTextView tvAuthorize, @NonNull BLTextView tvAuthorized,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvReturn) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottomContent = clBottomContent;
    this.page = page;
    this.rvList = rvList;
    this.tvAddTime = tvAddTime;
    this.tvAuthorize = tvAuthorize;
    this.tvAuthorized = tvAuthorized;
    this.tvCancel = tvCancel;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthorizeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent false is required here. With true and this null parent, the three-argument
    // form would throw at parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthorizeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind expects.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_phone_authorize_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthorizeManagerBinding bind(@NonNull View rootView) {
    // id keeps the last ID checked, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottomContent;
      ConstraintLayout clBottomContent = (ConstraintLayout) f_2.u(id, rootView);
      if (clBottomContent == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddTime;
      BLTextView tvAddTime = (BLTextView) f_2.u(id, rootView);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tvAuthorize;
      BLTextView tvAuthorize = (BLTextView) f_2.u(id, rootView);
      if (tvAuthorize == null) {
        break missingId;
      }

      id = R.id.tvAuthorized;
      BLTextView tvAuthorized = (BLTextView) f_2.u(id, rootView);
      if (tvAuthorized == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = (BLTextView) f_2.u(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      BLTextView tvReturn = (BLTextView) f_2.u(id, rootView);
      if (tvReturn == null) {
        break missingId;
      }

      // This runs after all nine checks pass. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentPhoneAuthorizeManagerBinding((ConstraintLayout) rootView, cbAll,
          clBottomContent, page, rvList, tvAddTime, tvAuthorize, tvAuthorized, tvCancel, tvReturn);
    }
    // This turns the failing numeric ID into its resource name for the message. For example, a
    // missing rvList yields a message ending in id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
