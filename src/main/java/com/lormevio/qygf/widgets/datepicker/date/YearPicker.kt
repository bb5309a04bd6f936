package com.lormevio.qygf.widgets.datepicker.date

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.R
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Calendar

/**
 * Wheel of years from startYear to endYear (by default 1900 to the current year).
 */
class YearPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<Int>(context, attrs, defStyleAttr) {

    fun interface OnYearSelectedListener {
        fun onYearSelected(year: Int)
    }

    var selectedYear: Int
        private set

    var yearSelectedListener: OnYearSelectedListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.YearPicker)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val startYear = a.getInt(R.styleable.YearPicker_startYear, 1900)
        val endYear = a.getInt(R.styleable.YearPicker_endYear, currentYear)
        a.recycle()
        cyclic = false
        indicatorText = "年"
        dataList = (startYear..maxOf(startYear, endYear)).toList()
        // Starts on the current year when it is in range, otherwise on the last year.
        selectedYear = currentYear.coerceIn(startYear, maxOf(startYear, endYear))
        scrollToItem(dataList.indexOf(selectedYear), false)
        onWheelChangeListener = OnWheelChangeListener { year ->
            selectedYear = year
            yearSelectedListener?.onYearSelected(year)
        }
    }
}
