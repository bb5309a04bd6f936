/*
 * Binds the fragment_phone_authorize_record layout, rooted at a ConstraintLayout, to four view
 * fields: page, rvList, tvAuthorize and tvAuthorized. inflate creates the layout, attaches it only
 * when asked, and passes the root to bind. bind checks the four IDs in that order and builds the
 * binding only when none of them is null. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneAuthorizeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvAuthorize;

  @NonNull
  public final BLTextView tvAuthorized;

  private FragmentPhoneAuthorizeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvList,
      @NonNull BLTextView tvAuthorize, @NonNull BLTextView tvAuthorized) {
    this.rootView = rootView;
    this.page = page;
    this.rvList = rvList;
    this.tvAuthorize = tvAuthorize;
    this.tvAuthorized = tvAuthorized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is paired with false here. Passing true with no parent would throw at
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done below, so the value
    // returned is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_phone_authorize_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthorizeRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, which is reported if the block is exited early.
    int id;
    missingId: {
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

      // The root is cast, not looked up. A root of any other class throws ClassCastException even
      // after all four IDs are found.
      return new FragmentPhoneAuthorizeRecordBinding((ConstraintLayout) rootView, page, rvList,
          tvAuthorize, tvAuthorized);
    }
    // Only the first ID found missing, in the order page, rvList, tvAuthorize, tvAuthorized,
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
