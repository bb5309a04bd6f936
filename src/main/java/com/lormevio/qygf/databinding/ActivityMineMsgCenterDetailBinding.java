/*
 * Gives typed access to the activity_mine_msg_center_detail layout, whose root is itself a
 * StateLayout containing two TextViews and a WebView. Inflation goes through bind, which casts the
 * root first and then null-checks the three children before the private constructor stores them.
 * rootView and page end up as the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMineMsgCenterDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root with no lookup, so it can never be
   * missing.
   */
  @NonNull
  public final StateLayout page;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WebView webView;

  private ActivityMineMsgCenterDetailBinding(@NonNull StateLayout rootView,
      @NonNull StateLayout page, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.page = page;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_mine_msg_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This cast runs before any child check: a root that is not a StateLayout throws
      // ClassCastException even when a child is also missing.
      StateLayout page = (StateLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) f_2.u(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) f_2.u(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMineMsgCenterDetailBinding((StateLayout) rootView, page, tvName, tvTime,
          webView);
    }
    // With tvName and tvTime found but webView missing, id is R.id.webView and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
