/*
 * Ties the article detail layout, whose root is a StateLayout, to typed fields. inflate produces
 * the tree and passes it to bind. bind looks up five descendant views by id, takes the state
 * layout from the root itself and builds the binding. As a result, getRoot and the stateLayout
 * field return the same object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.BasicRichTextWebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityDicvoerArticleDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ImageView ivTopBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This is the same instance as rootView, because bind assigns the root to it instead of looking
   * it up by id.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BasicRichTextWebView webView;

  private ActivityDicvoerArticleDetailBinding(@NonNull StateLayout rootView,
      @NonNull ImageView ivTopBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull BasicRichTextWebView webView) {
    this.rootView = rootView;
    this.ivTopBtn = ivTopBtn;
    this.nestedScrollView = nestedScrollView;
    this.stateLayout = stateLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is expected to place getRoot into
    // the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind receives the StateLayout root rather
    // than the parent; a null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_dicvoer_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Only the five id lookups can break out of this block. The stateLayout step sets no id and
    // cannot return null.
    missingId: {
      id = R.id.ivTopBtn;
      ImageView ivTopBtn = (ImageView) f_2.u(id, rootView);
      if (ivTopBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) f_2.u(id, rootView);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root view itself is the state layout.
      StateLayout stateLayout = (StateLayout) rootView;

      // The root has already been cast to StateLayout at this point. A root of another type
      // therefore throws ClassCastException before tvTime is looked up, while a missing ivTopBtn
      // or nestedScrollView is still reported first.
      id = R.id.tvTime;
      TextView tvTime = (TextView) f_2.u(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BasicRichTextWebView webView = (BasicRichTextWebView) f_2.u(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityDicvoerArticleDetailBinding((StateLayout) rootView, ivTopBtn,
          nestedScrollView, stateLayout, tvTime, tvTitle, webView);
    }
    // Example: if tvTime and tvTitle resolve but webView does not, id holds R.id.webView and the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
