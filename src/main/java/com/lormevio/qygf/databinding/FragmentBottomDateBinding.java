/*
 * Binds the fragment_bottom_date layout to typed fields: a BLLinearLayout root holding a
 * DatePicker and cancel and confirm text views. Both inflate overloads end in bind. bind checks
 * the three child IDs in order and throws for the first one that is missing, so an instance exists
 * only when all three fields are set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.datepicker.date.DatePicker;

import androidx.viewbinding.ViewBinding;

public final class FragmentBottomDateBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final DatePicker datePicker;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  private FragmentBottomDateBinding(BLLinearLayout rootView,
      DatePicker datePicker, TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false and adds the root by hand only when attachToParent is
   * true. In that case parent must be non-null.
   */
  public static FragmentBottomDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomDateBinding bind(View rootView) {
    int id;
    // id tracks the ID being checked so the throw below can name it. datePicker is checked first,
    // so a layout missing both datePicker and tvConfirm reports datePicker.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = (DatePicker) f_2.u(id, rootView);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) f_2.u(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) f_2.u(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout only after all three checks pass. A differently typed
      // root therefore fails with ClassCastException instead of the missing-view message.
      return new FragmentBottomDateBinding((BLLinearLayout) rootView, datePicker, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
