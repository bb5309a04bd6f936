/*
 * Binds the layout_num_modify_input view: a LinearLayout root holding two BLImageViews, a
 * BLLinearLayout llNumOperation and an EditText tvNum. Inflation creates the root detached, adds
 * it to the parent only on request, and passes it to bind. bind resolves the four children through
 * f_2.u in the fixed order ivAdd, ivReduce, llNumOperation, tvNum and throws on the first one
 * missing.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNumModifyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final BLImageView ivReduce;

  @NonNull
  public final BLLinearLayout llNumOperation;

  @NonNull
  public final EditText tvNum;

  private LayoutNumModifyInputBinding(@NonNull LinearLayout rootView, @NonNull BLImageView ivAdd,
      @NonNull BLImageView ivReduce, @NonNull BLLinearLayout llNumOperation,
      @NonNull EditText tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.llNumOperation = llNumOperation;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumModifyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumModifyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_num_modify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumModifyInputBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break carries out exactly the failed ID, so
    // the error path after the block needs no per-child code.
    missingId: {
      id = R.id.ivAdd;
      BLImageView ivAdd = (BLImageView) f_2.u(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      BLImageView ivReduce = (BLImageView) f_2.u(id, rootView);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llNumOperation;
      BLLinearLayout llNumOperation = (BLLinearLayout) f_2.u(id, rootView);
      if (llNumOperation == null) {
        break missingId;
      }

      id = R.id.tvNum;
      // Unlike the TextView tvNum in the layout_num_modify binding, this tvNum is an EditText; a
      // plain TextView under this ID fails the cast with ClassCastException.
      EditText tvNum = (EditText) f_2.u(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      return new LayoutNumModifyInputBinding((LinearLayout) rootView, ivAdd, ivReduce,
          llNumOperation, tvNum);
    }
    // getResourceName turns the integer ID into its resource name, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
