package com.lormevio.qygf.widgets.datepicker.date

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Calendar

/**
 * Wheel of the months 1 to 12.
 */
class MonthPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<Int>(context, attrs, defStyleAttr) {

    fun interface OnMonthSelectedListener {
        fun onMonthSelected(month: Int)
    }

    var selectedMonth: Int

    var monthSelectedListener: OnMonthSelectedListener? = null

    init {
        indicatorText = "月"
        dataList = (1..12).toList()
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        scrollToItem(selectedMonth - 1, false)
        onWheelChangeListener = OnWheelChangeListener { month ->
            selectedMonth = month
            monthSelectedListener?.onMonthSelected(month)
        }
    }
}
