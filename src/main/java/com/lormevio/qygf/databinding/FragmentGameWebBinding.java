/*
 * Binds fragment_game_web, a ConstraintLayout root with a refresh layout, a game RecyclerView and
 * a title text. inflate builds the tree, and bind checks page, rvGameList and tvTitle in that
 * order. bind throws a NullPointerException naming the first id whose f_2.u result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvTitle;

  private FragmentGameWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rvGameList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.page = page;
    this.rvGameList = rvGameList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_game_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameWebBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current check. If page and rvGameList are found but tvTitle is not, id ends as
    // R.id.tvTitle, and that resource name appears in the message.
    missingId: {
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

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentGameWebBinding((ConstraintLayout) rootView, page, rvGameList, tvTitle);
    }
    // The resource name is looked up only on the failure path, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
