/*
 * Binds nine views plus the root of the activity_phone_batch_app_operation layout to public final
 * fields. inflate produces the root and calls bind. bind checks the ids in field order, from cbAll
 * through tvPackageHeader, and builds the instance only if none is null. The first null result
 * throws a NullPointerException naming its id, so later ids are never checked.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneBatchAppOperationBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot returns the concrete root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout clAppHeader;

  @NonNull
  public final ConstraintLayout clBottomRoot;

  /**
   * page and rvList are separate required fields, each checked by its own id. A layout lacking
   * either one fails binding.
   */
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAppNameHeader;

  @NonNull
  public final TextView tvAppTip;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvPackageHeader;

  /**
   * Parameters of equal type are easy to transpose without a compile error: clAppHeader and
   * clBottomRoot are both ConstraintLayout, and tvAppNameHeader, tvAppTip and tvPackageHeader are
   * all TextView. The call in bind must keep this order.
   */
  private ActivityPhoneBatchAppOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull ConstraintLayout clAppHeader,
      @NonNull ConstraintLayout clBottomRoot, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvList, @NonNull TextView tvAppNameHeader,
      @NonNull TextView tvAppTip, @NonNull BLTextView tvNext,
      @NonNull TextView tvPackageHeader) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clAppHeader = clAppHeader;
    this.clBottomRoot = clBottomRoot;
    this.page = page;
    this.rvList = rvList;
    this.tvAppNameHeader = tvAppNameHeader;
    this.tvAppTip = tvAppTip;
    this.tvNext = tvNext;
    this.tvPackageHeader = tvPackageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBatchAppOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBatchAppOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // view even when parent is given. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_batch_app_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBatchAppOperationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clAppHeader;
      ConstraintLayout clAppHeader = (ConstraintLayout) f_2.u(id, rootView);
      if (clAppHeader == null) {
        break missingId;
      }

      id = R.id.clBottomRoot;
      ConstraintLayout clBottomRoot = (ConstraintLayout) f_2.u(id, rootView);
      if (clBottomRoot == null) {
        break missingId;
      }

      // The check order decides which missing id is reported. If both page and rvList are null,
      // only page is named.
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

      id = R.id.tvAppNameHeader;
      TextView tvAppNameHeader = (TextView) f_2.u(id, rootView);
      if (tvAppNameHeader == null) {
        break missingId;
      }

      id = R.id.tvAppTip;
      TextView tvAppTip = (TextView) f_2.u(id, rootView);
      if (tvAppTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      BLTextView tvNext = (BLTextView) f_2.u(id, rootView);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPackageHeader;
      TextView tvPackageHeader = (TextView) f_2.u(id, rootView);
      if (tvPackageHeader == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast fails after all nine checks.
      return new ActivityPhoneBatchAppOperationBinding((ConstraintLayout) rootView, cbAll,
          clAppHeader, clBottomRoot, page, rvList, tvAppNameHeader, tvAppTip, tvNext,
          tvPackageHeader);
    }
    // id holds the id assigned just before the failing break, and getResourceName turns it into a
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
