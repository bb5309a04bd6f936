package com.lormevio.qygf.widgets.datepicker.time

import android.content.Context
import android.util.AttributeSet
import com.lormevio.qygf.R
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Locale

/**
 * Wheel of the minutes 00 to 59.
 */
class MinutePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker<Int>(context, attrs, defStyleAttr) {

    fun interface OnValueChangeListener {
        fun onValueChange(minute: Int)
    }

    /** Told the minute each time the wheel settles on another one. */
    @JvmField
    var mOnValueChangeListener: OnValueChangeListener? = null

    init {
        indicatorText = context.getString(R.string.ycuwq_datepicker_minute)
        dataList = (0..59).toList()
        onWheelChangeListener = OnWheelChangeListener { minute -> mOnValueChangeListener?.onValueChange(minute) }
    }

    override fun formatItem(item: Int): String = String.format(Locale.ROOT, "%02d", item)
}
