/*
 * Binds the layout_num_modify view: a LinearLayout root with BLTextViews tvAdd and tvReduce and a
 * TextView tvNum. bind resolves the three children in the order tvAdd, tvNum, tvReduce through
 * f_2.u, stops at the first null result and reports that ID by resource name. When all are found,
 * they and the cast root go into the binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNumModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final BLTextView tvReduce;

  private LayoutNumModifyBinding(@NonNull LinearLayout rootView, @NonNull BLTextView tvAdd,
      @NonNull TextView tvNum, @NonNull BLTextView tvReduce) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvNum = tvNum;
    this.tvReduce = tvReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the inflater returns the new root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_num_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumModifyBinding bind(@NonNull View rootView) {
    int id;
    // The label makes each failed lookup jump past the return to the shared error path, where id
    // still holds the ID that failed.
    missingId: {
      id = R.id.tvAdd;
      BLTextView tvAdd = (BLTextView) f_2.u(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) f_2.u(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvReduce;
      BLTextView tvReduce = (BLTextView) f_2.u(id, rootView);
      if (tvReduce == null) {
        break missingId;
      }

      // tvAdd and tvReduce are BLTextViews while tvNum is a plain TextView; the casts above throw
      // if the inflated views have other types.
      return new LayoutNumModifyBinding((LinearLayout) rootView, tvAdd, tvNum, tvReduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
