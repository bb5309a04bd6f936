package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_tool_list: one tool of the tools mall grid. The root carries the id item,
 * which the list listens on.
 */
public final class ItemToolListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  private ItemToolListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) f_2.u(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) f_2.u(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) f_2.u(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) f_2.u(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemToolListBinding((ConstraintLayout) rootView, ivImage, tvTitle, tvDesc, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
