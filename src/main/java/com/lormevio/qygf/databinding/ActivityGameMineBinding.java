/*
 * Binds the activity_game_mine layout, whose root must be a ConstraintLayout, to four typed child
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind checks each
 * child id in turn and throws on the first missing one, so any returned instance has all four
 * fields non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityGameMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGameRecommend;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final RecyclerView rvGameRecommendList;

  private ActivityGameMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGameRecommend, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvGameList, @NonNull RecyclerView rvGameRecommendList) {
    this.rootView = rootView;
    this.llGameRecommend = llGameRecommend;
    this.page = page;
    this.rvGameList = rvGameList;
    this.rvGameRecommendList = rvGameRecommendList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root rather than parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_game_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llGameRecommend;
      // id is set before each lookup, so after a break it names the first missing view in this
      // order: llGameRecommend, page, rvGameList, rvGameRecommendList.
      LinearLayout llGameRecommend = (LinearLayout) f_2.u(id, rootView);
      if (llGameRecommend == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = (PageRefreshLayout) f_2.u(id, rootView);
      if (page == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) f_2.u(id, rootView);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.rvGameRecommendList;
      RecyclerView rvGameRecommendList = (RecyclerView) f_2.u(id, rootView);
      if (rvGameRecommendList == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityGameMineBinding((ConstraintLayout) rootView, llGameRecommend, page,
          rvGameList, rvGameRecommendList);
    }
    // With rvGameList missing, for example, the exception message is the prefix followed by the
    // full resource name ending in id/rvGameList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
