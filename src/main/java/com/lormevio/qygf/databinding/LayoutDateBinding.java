/*
 * Binds R.layout.layout_date, a LinearLayout holding day, month and year pickers, and exposes each
 * picker as a public field. bind looks the three children up in a fixed order and stops at the
 * first that comes back null; inflate creates the view unattached, adds it to the parent when
 * asked, then binds it.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.datepicker.date.DayPicker;
import com.lormevio.qygf.widgets.datepicker.date.MonthPicker;
import com.lormevio.qygf.widgets.datepicker.date.YearPicker;

import androidx.viewbinding.ViewBinding;

public final class LayoutDateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final DayPicker dayPickerLayoutDate;
    public final MonthPicker monthPickerLayoutDate;
    public final YearPicker yearPickerLayoutDate;

    private LayoutDateBinding(LinearLayout linearLayout, DayPicker dayPicker, MonthPicker monthPicker, YearPicker yearPicker) {
        this.rootView = linearLayout;
        this.dayPickerLayoutDate = dayPicker;
        this.monthPickerLayoutDate = monthPicker;
        this.yearPickerLayoutDate = yearPicker;
    }

    public static LayoutDateBinding bind(View view) {
        // i always holds the id of the latest lookup, so when the chain falls through it names the
        // first missing picker.
        int i = R.id.dayPicker_layout_date;
        DayPicker dayPicker = (DayPicker) ViewFinder.findChildView(i, view);
        if (dayPicker != null) {
            i = R.id.monthPicker_layout_date;
            MonthPicker monthPicker = (MonthPicker) ViewFinder.findChildView(i, view);
            if (monthPicker != null) {
                i = R.id.yearPicker_layout_date;
                YearPicker yearPicker = (YearPicker) ViewFinder.findChildView(i, view);
                if (yearPicker != null) {
                    return new LayoutDateBinding((LinearLayout) view, dayPicker, monthPicker, yearPicker);
                }
            }
        }
        // Example: day picker found, month picker null, so i is still R.id.monthPicker_layout_date
        // and the message names that resource; the year picker is never looked up.
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_date, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
