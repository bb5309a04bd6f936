/*
 * Wraps the dialog_date layout, whose root is a LinearLayout, in a holder exposing its cancel and
 * decide buttons and the DatePicker from the app's own widgets package. Callers either inflate a
 * fresh tree or bind one they already have. In both cases bind must succeed before any field can
 * be read, since the holder only exists once all three views are found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.datepicker.date.DatePicker;

import androidx.viewbinding.ViewBinding;

public final class DialogDateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDialogDateCancel;

  public final Button btnDialogDateDecide;

  public final DatePicker dayPickerDialog;

  private DialogDateBinding(LinearLayout rootView,
      Button btnDialogDateCancel, Button btnDialogDateDecide,
      DatePicker dayPickerDialog) {
    this.rootView = rootView;
    this.btnDialogDateCancel = btnDialogDateCancel;
    this.btnDialogDateDecide = btnDialogDateDecide;
    this.dayPickerDialog = dayPickerDialog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null when attachToParent is false; the root is then inflated without layout
   * params from any container.
   */
  public static DialogDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDateBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, so if btn_dialog_date_decide is missing, id holds its value
    // at the break, dayPicker_dialog is never looked up, and the message names
    // btn_dialog_date_decide.
    missingId: {
      id = R.id.btn_dialog_date_cancel;
      Button btnDialogDateCancel = (Button) f_2.u(id, rootView);
      if (btnDialogDateCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_date_decide;
      Button btnDialogDateDecide = (Button) f_2.u(id, rootView);
      if (btnDialogDateDecide == null) {
        break missingId;
      }

      id = R.id.dayPicker_dialog;
      DatePicker dayPickerDialog = (DatePicker) f_2.u(id, rootView);
      if (dayPickerDialog == null) {
        break missingId;
      }

      return new DialogDateBinding((LinearLayout) rootView, btnDialogDateCancel,
          btnDialogDateDecide, dayPickerDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
