/*
 * Binds the layout_time layout, a LinearLayout holding an HourPicker and a MinutePicker, using the
 * same two ids as LayoutTimeAllBinding. inflate loads the layout and passes the root to bind. bind
 * checks the hour picker first and the minute picker second, and throws a NullPointerException
 * naming the first missing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.datepicker.time.HourPicker;
import com.lormevio.qygf.widgets.datepicker.time.MinutePicker;

import androidx.viewbinding.ViewBinding;

public final class LayoutTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HourPicker hourPickerLayoutTime;

  public final MinutePicker minutePickerLayoutTime;

  private LayoutTimeBinding(LinearLayout rootView, HourPicker hourPickerLayoutTime,
      MinutePicker minutePickerLayoutTime) {
    this.rootView = rootView;
    this.hourPickerLayoutTime = hourPickerLayoutTime;
    this.minutePickerLayoutTime = minutePickerLayoutTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root from layout_time_all also binds here, because only the hour and minute ids are looked
   * up and the seconds picker is ignored.
   */
  public static LayoutTimeBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hourPicker_layout_time;
      HourPicker hourPickerLayoutTime = (HourPicker) f_2.u(id, rootView);
      if (hourPickerLayoutTime == null) {
        break missingId;
      }

      id = R.id.minutePicker_layout_time;
      MinutePicker minutePickerLayoutTime = (MinutePicker) f_2.u(id, rootView);
      if (minutePickerLayoutTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws a ClassCastException here, even
      // after both pickers were found.
      return new LayoutTimeBinding((LinearLayout) rootView, hourPickerLayoutTime,
          minutePickerLayoutTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
