/*
 * Binds the layout_time_all layout, a LinearLayout with three picker views: one HourPicker and two
 * MinutePicker instances, the second under the secondPicker_layout_time id. bind resolves them in
 * the order hour, minute, second and throws a NullPointerException with the resource name of the
 * first one missing, so a returned binding always holds all three. It shares the
 * hourPicker_layout_time and minutePicker_layout_time ids with LayoutTimeBinding, which binds only
 * those two.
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

public final class LayoutTimeAllBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HourPicker hourPickerLayoutTime;

  public final MinutePicker minutePickerLayoutTime;

  /**
   * Declared as MinutePicker, not as a separate seconds type, so it offers exactly the same API as
   * minutePickerLayoutTime.
   */
  public final MinutePicker secondPickerLayoutTime;

  private LayoutTimeAllBinding(LinearLayout rootView, HourPicker hourPickerLayoutTime,
      MinutePicker minutePickerLayoutTime, MinutePicker secondPickerLayoutTime) {
    this.rootView = rootView;
    this.hourPickerLayoutTime = hourPickerLayoutTime;
    this.minutePickerLayoutTime = minutePickerLayoutTime;
    this.secondPickerLayoutTime = secondPickerLayoutTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutTimeAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTimeAllBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because it works on ids rather than on the layout file, bind also succeeds on any root that
   * contains these three ids with these classes.
   */
  public static LayoutTimeAllBinding bind(View rootView) {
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

      id = R.id.secondPicker_layout_time;
      MinutePicker secondPickerLayoutTime = (MinutePicker) f_2.u(id, rootView);
      if (secondPickerLayoutTime == null) {
        break missingId;
      }

      return new LayoutTimeAllBinding((LinearLayout) rootView, hourPickerLayoutTime,
          minutePickerLayoutTime, secondPickerLayoutTime);
    }
    // Example: a root with hourPicker_layout_time and minutePicker_layout_time but no
    // secondPicker_layout_time reaches here with id set to the seconds id, so the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
