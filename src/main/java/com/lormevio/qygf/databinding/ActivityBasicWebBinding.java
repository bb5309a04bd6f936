/*
 * Binds R.layout.activity_basic_web, rooted at a PageRefreshLayout. bind casts the root to
 * PageRefreshLayout for page, then requires progressBar and webView by id, so page and getRoot()
 * are the same object and every field of a returned binding is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBasicWebBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;
  
  @NonNull
  public final PageRefreshLayout page;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final WebView webView;
  
  private ActivityBasicWebBinding(@NonNull final PageRefreshLayout rootView,
      @NonNull final PageRefreshLayout page, @NonNull final ProgressBar progressBar,
      @NonNull final WebView webView) {
    this.rootView = rootView;
    this.page = page;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityBasicWebBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicWebBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so bind receives the PageRefreshLayout root itself; attaching
    // happens below and needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_basic_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicWebBinding bind(@NonNull final View rootView) {
    // The cast comes before any id check, so a root of the wrong type throws ClassCastException
    // even when both children exist.
    final PageRefreshLayout page = (PageRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) f_2.u(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) f_2.u(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBasicWebBinding((PageRefreshLayout) rootView, page, progressBar, webView);
    }
    // id holds progressBar or webView, whichever lookup failed first; if both are missing,
    // progressBar is named.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
