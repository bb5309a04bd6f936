package com.lormevio.qygf.widgets.datepicker.date

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Calendar

/**
 * Wheel of the days of one month; [updateDays] sets which month.
 */
class DayPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<Int>(context, attrs, defStyleAttr) {

    var selectedDay: Int

    init {
        indicatorText = "日"
        val today = Calendar.getInstance()
        selectedDay = today.get(Calendar.DAY_OF_MONTH)
        updateDays(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
        onWheelChangeListener = OnWheelChangeListener { day -> selectedDay = day }
    }

    /**
     * Shows the days of [month] (1 to 12) in [year]. The selected day is kept, or becomes the
     * month's last day when the month is shorter, e.g. 31 becomes 29 for February 2024.
     */
    fun updateDays(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (dataList.size != days) dataList = (1..days).toList()
        selectedDay = selectedDay.coerceIn(1, days)
        scrollToItem(selectedDay - 1, false)
    }
}
