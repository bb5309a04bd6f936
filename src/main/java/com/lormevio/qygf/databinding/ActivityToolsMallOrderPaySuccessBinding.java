/*
 * Wraps the inflated activity_tools_mall_order_pay_success layout, whose only bound view is its
 * ConstraintLayout root. That root is exposed both as getRoot() and as the state field. Both
 * inflate overloads end in bind, and callers can also call bind directly on a view that is already
 * inflated.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityToolsMallOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout state;

  private ActivityToolsMallOrderPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout state) {
    this.rootView = rootView;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding bind(@NonNull View _view) {
    if (_view == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout state = (ConstraintLayout) _view;
    return new ActivityToolsMallOrderPaySuccessBinding((ConstraintLayout) _view, state);
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsMallOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching happens below,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tools_mall_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
