package com.lormevio.qygf.widgets.datepicker.time

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.R
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Locale

/**
 * Wheel of the hours 00 to 23.
 */
class HourPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<Int>(context, attrs, defStyleAttr) {

    init {
        indicatorText = context.getString(R.string.ycuwq_datepicker_hour)
        dataList = (0..23).toList()
    }

    override fun formatItem(item: Int): String = String.format(Locale.ROOT, "%02d", item)
}
