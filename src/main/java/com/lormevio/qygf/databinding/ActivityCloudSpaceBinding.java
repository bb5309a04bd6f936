/*
 * Ties the cloud space screen's layout to eleven typed child views, among them a CheckBox, a
 * ProgressBar, a SlidingTabLayout3 and a ViewPager2. Both inflate overloads end in bind. bind
 * resolves the children by id in declaration order and stops at the first null result; otherwise
 * it builds the binding around the root cast to ConstraintLayout. The fields are final and set
 * once, so the binding keeps referring to the views that existed when bind ran.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SlidingTabLayout3;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloudSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final BLConstraintLayout clBottom;

  @NonNull
  public final BLLinearLayout llTop;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SlidingTabLayout3 tabLayout;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which rejects any null child before this runs; the
   * parameter order must match the argument order in bind's return statement.
   */
  private ActivityCloudSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull BLConstraintLayout clBottom, @NonNull BLLinearLayout llTop,
      @NonNull LinearLayout llUpload, @NonNull ProgressBar progressBar,
      @NonNull SlidingTabLayout3 tabLayout, @NonNull BLTextView tvDelete,
      @NonNull TextView tvManage, @NonNull TextView tvPercent, @NonNull TextView tvSpace,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottom = clBottom;
    this.llTop = llTop;
    this.llUpload = llUpload;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvDelete = tvDelete;
    this.tvManage = tvManage;
    this.tvPercent = tvPercent;
    this.tvSpace = tvSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination in which a null parent
    // is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The code inflates without attaching and then calls addView itself. This way bind receives
    // the inflated root; LayoutInflater.inflate would return the parent instead if it attached the
    // view.
    View root = inflater.inflate(R.layout.activity_cloud_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSpaceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with a single break;
    // reaching the return means all eleven views were found.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = (CheckBox) f_2.u(id, rootView);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.clBottom;
      BLConstraintLayout clBottom = (BLConstraintLayout) f_2.u(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      BLLinearLayout llTop = (BLLinearLayout) f_2.u(id, rootView);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = (LinearLayout) f_2.u(id, rootView);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) f_2.u(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The view under this id must be a SlidingTabLayout3. A view of another class fails this
      // cast with ClassCastException rather than producing the missing-view error.
      SlidingTabLayout3 tabLayout = (SlidingTabLayout3) f_2.u(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = (BLTextView) f_2.u(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = (TextView) f_2.u(id, rootView);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = (TextView) f_2.u(id, rootView);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = (TextView) f_2.u(id, rootView);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is only detected after every child
      // lookup has passed.
      return new ActivityCloudSpaceBinding((ConstraintLayout) rootView, cbAll, clBottom, llTop,
          llUpload, progressBar, tabLayout, tvDelete, tvManage, tvPercent, tvSpace, viewPager);
    }
    // This is reached only by a break. getResourceName turns the int id into a readable name, so a
    // missing viewPager, for example, is reported by its resource name instead of by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
