/*
 * Holds typed references to the thirteen views of the fragment_phone_main layout, together with
 * its ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view tree to bind. Both paths end in bind, which checks every
 * required id in a fixed order and then either builds the binding or throws. All fields are final
 * and the constructor is private, so bind is the only way to get an instance, and a built instance
 * never changes.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneMainBinding implements ViewBinding {
  /**
   * Root of the view tree, reachable only through getRoot. bind casts its argument to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAll;

  public final ImageView ivMenu;

  public final ImageView ivRefresh;

  public final LinearLayout llGroupControl;

  public final PageRefreshLayout page;

  public final RecyclerView rvList;

  public final SwitchCompat sbGroupControl;

  public final ConstraintLayout title;

  public final TextView tvAll;

  public final BLTextView tvExpiredTip;

  public final BLTextView tvRenew;

  public final View vRedTip;

  public final ViewPager2 viewPager2;

  /**
   * Stores the root and each child reference as given. bind calls it only after every child
   * argument has been checked for null.
   */
  private FragmentPhoneMainBinding(ConstraintLayout rootView,
      ConstraintLayout clAll, ImageView ivMenu, ImageView ivRefresh,
      LinearLayout llGroupControl, PageRefreshLayout page,
      RecyclerView rvList, SwitchCompat sbGroupControl,
      ConstraintLayout title, TextView tvAll, BLTextView tvExpiredTip,
      BLTextView tvRenew, View vRedTip, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.ivMenu = ivMenu;
    this.ivRefresh = ivRefresh;
    this.llGroupControl = llGroupControl;
    this.page = page;
    this.rvList = rvList;
    this.sbGroupControl = sbGroupControl;
    this.title = title;
    this.tvAll = tvAll;
    this.tvExpiredTip = tvExpiredTip;
    this.tvRenew = tvRenew;
    this.vRedTip = vRedTip;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and the
   * caller must add it somewhere itself.
   */
  public static FragmentPhoneMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed here in every case, so LayoutInflater returns the layout root itself rather
    // than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_phone_main, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in declaration order, from clAll to viewPager2. A
   * null for any id ends the search at that id, so only the first missing view is reported even
   * when several are absent.
   */
  public static FragmentPhoneMainBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each call so that, after a break, it still names the view that
      // failed. For example, if clAll and ivMenu resolve but ivRefresh does not, id ends as
      // R.id.ivRefresh.
      id = R.id.clAll;
      ConstraintLayout clAll = f_2.u(id, rootView);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = f_2.u(id, rootView);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = f_2.u(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llGroupControl;
      LinearLayout llGroupControl = f_2.u(id, rootView);
      if (llGroupControl == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sbGroupControl;
      SwitchCompat sbGroupControl = f_2.u(id, rootView);
      if (sbGroupControl == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = f_2.u(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = f_2.u(id, rootView);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvExpiredTip;
      BLTextView tvExpiredTip = f_2.u(id, rootView);
      if (tvExpiredTip == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      BLTextView tvRenew = f_2.u(id, rootView);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.vRedTip;
      View vRedTip = f_2.u(id, rootView);
      if (vRedTip == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = f_2.u(id, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all thirteen calls returned non-null.
      return new FragmentPhoneMainBinding((ConstraintLayout) rootView, clAll, ivMenu, ivRefresh,
          llGroupControl, page, rvList, sbGroupControl, title, tvAll, tvExpiredTip, tvRenew,
          vRedTip, viewPager2);
    }
    // getResourceName turns the integer id into its "package:type/entry" name, ending in
    // id/ivRefresh for the example above. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout mismatch is reported as a NullPointerException whose message carries the view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
