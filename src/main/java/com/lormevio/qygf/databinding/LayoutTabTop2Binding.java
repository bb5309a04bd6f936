/*
 * Binds the layout_tab_top2 layout, a RelativeLayout holding a tab icon, a LinearLayout, a MsgView
 * from the FlycoTabLayout library and a title text. inflate loads the layout and hands the root to
 * bind. bind resolves the four children in the order icon, ll_tap, message tip, title, and throws
 * a NullPointerException naming the first one that comes back null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTabTop2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTabIcon;

  public final LinearLayout llTap;

  public final MsgView rtvMsgTip;

  public final TextView tvTabTitle;

  private LayoutTabTop2Binding(RelativeLayout rootView, ImageView ivTabIcon, LinearLayout llTap,
      MsgView rtvMsgTip, TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.llTap = llTap;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutTabTop2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The root is inflated unattached and then
   * added, so the returned binding wraps the layout's own root.
   */
  public static LayoutTabTop2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_top2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTabTop2Binding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = (ImageView) f_2.u(id, rootView);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout llTap = (LinearLayout) f_2.u(id, rootView);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      // The MsgView cast fails with a ClassCastException if rtv_msg_tip is some other view class,
      // before any null check runs.
      MsgView rtvMsgTip = (MsgView) f_2.u(id, rootView);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = (TextView) f_2.u(id, rootView);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Only reached with all four children non-null; the root must be a RelativeLayout or this
      // cast throws.
      return new LayoutTabTop2Binding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip,
          tvTabTitle);
    }
    // Example: with iv_tab_icon and ll_tap present but rtv_msg_tip absent, the thrown message
    // names rtv_msg_tip, and tv_tab_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
