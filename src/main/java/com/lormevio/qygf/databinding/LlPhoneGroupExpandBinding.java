package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for ll_phone_group_expand: a group header that expands to its list of phones.
 */
public final class LlPhoneGroupExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUserTotal;

  private LlPhoneGroupExpandBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clExpand, @NonNull RecyclerView rvItems, @NonNull TextView tvGroupName, @NonNull TextView tvUserTotal) {
    this.rootView = rootView;
    this.clExpand = clExpand;
    this.rvItems = rvItems;
    this.tvGroupName = tvGroupName;
    this.tvUserTotal = tvUserTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlPhoneGroupExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlPhoneGroupExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_phone_group_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlPhoneGroupExpandBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.clExpand;
      ConstraintLayout clExpand = (ConstraintLayout) f_2.u(id, rootView);
      if (clExpand == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) f_2.u(id, rootView);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) f_2.u(id, rootView);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvUserTotal;
      TextView tvUserTotal = (TextView) f_2.u(id, rootView);
      if (tvUserTotal == null) {
        break missingId;
      }

      return new LlPhoneGroupExpandBinding((LinearLayout) rootView, clExpand, rvItems, tvGroupName, tvUserTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
