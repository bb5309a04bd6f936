package com.lormevio.qygf.widgets.datepicker.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.LayoutDateBinding
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import java.util.Locale

/**
 * Year, month and day wheels side by side. Changing the year or the month refreshes the days, so
 * only real dates can be picked. The setters style all three wheels alike.
 */
class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    YearPicker.OnYearSelectedListener,
    MonthPicker.OnMonthSelectedListener {

    private val binding = LayoutDateBinding.inflate(LayoutInflater.from(context), this, true)

    val yearPicker: YearPicker = binding.yearPickerLayoutDate
    val monthPicker: MonthPicker = binding.monthPickerLayoutDate
    val dayPicker: DayPicker = binding.dayPickerLayoutDate

    private val pickers: List<WheelPicker<Int>> = listOf(yearPicker, monthPicker, dayPicker)

    val year: Int get() = yearPicker.selectedYear
    val month: Int get() = monthPicker.selectedMonth
    val day: Int get() = dayPicker.selectedDay

    var textSize: Int = yearPicker.textSize
        set(value) {
            field = value
            pickers.forEach { it.textSize = value }
        }
    var textColor: Int = yearPicker.textColor
        set(value) {
            field = value
            pickers.forEach { it.textColor = value }
        }
    var selectedItemTextSize: Int = yearPicker.selectedItemTextSize
        set(value) {
            field = value
            pickers.forEach { it.selectedItemTextSize = value }
        }
    var selectedItemTextColor: Int = yearPicker.selectedItemTextColor
        set(value) {
            field = value
            pickers.forEach { it.selectedItemTextColor = value }
        }
    var textGradual: Boolean = yearPicker.textGradual
        set(value) {
            field = value
            pickers.forEach { it.textGradual = value }
        }
    var zoomInSelectedItem: Boolean = yearPicker.zoomInSelectedItem
        set(value) {
            field = value
            pickers.forEach { it.zoomInSelectedItem = value }
        }
    var curtainColor: Int = yearPicker.curtainColor
        set(value) {
            field = value
            pickers.forEach { it.curtainColor = value }
        }
    var indicatorTextColor: Int = yearPicker.indicatorTextColor
        set(value) {
            field = value
            pickers.forEach { it.indicatorTextColor = value }
        }
    var indicatorTextSize: Int = yearPicker.indicatorTextSize
        set(value) {
            field = value
            pickers.forEach { it.indicatorTextSize = value }
        }

    init {
        orientation = HORIZONTAL
        yearPicker.yearSelectedListener = this
        monthPicker.monthSelectedListener = this
        dayPicker.updateDays(year, month)

        // The DatePicker attributes, where set, apply to all three wheels.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DatePicker)
        if (a.hasValue(R.styleable.DatePicker_itemTextSize)) {
            textSize = a.getDimensionPixelSize(R.styleable.DatePicker_itemTextSize, textSize)
        }
        if (a.hasValue(R.styleable.DatePicker_itemTextColor)) {
            textColor = a.getColor(R.styleable.DatePicker_itemTextColor, textColor)
        }
        if (a.hasValue(R.styleable.DatePicker_selectedTextSize)) {
            selectedItemTextSize = a.getDimensionPixelSize(R.styleable.DatePicker_selectedTextSize, selectedItemTextSize)
        }
        if (a.hasValue(R.styleable.DatePicker_selectedTextColor)) {
            selectedItemTextColor = a.getColor(R.styleable.DatePicker_selectedTextColor, selectedItemTextColor)
        }
        if (a.hasValue(R.styleable.DatePicker_textGradual)) {
            textGradual = a.getBoolean(R.styleable.DatePicker_textGradual, textGradual)
        }
        if (a.hasValue(R.styleable.DatePicker_zoomInSelectedItem)) {
            zoomInSelectedItem = a.getBoolean(R.styleable.DatePicker_zoomInSelectedItem, zoomInSelectedItem)
        }
        if (a.hasValue(R.styleable.DatePicker_wheelCurtainColor)) {
            curtainColor = a.getColor(R.styleable.DatePicker_wheelCurtainColor, curtainColor)
        }
        pickers.forEach { picker ->
            if (a.hasValue(R.styleable.DatePicker_halfVisibleItemCount)) {
                picker.halfVisibleItemCount = a.getInt(R.styleable.DatePicker_halfVisibleItemCount, picker.halfVisibleItemCount)
            }
            if (a.hasValue(R.styleable.DatePicker_itemHeightSpace)) {
                picker.itemHeightSpace = a.getDimensionPixelSize(R.styleable.DatePicker_itemHeightSpace, picker.itemHeightSpace)
            }
            if (a.hasValue(R.styleable.DatePicker_itemWidthSpace)) {
                picker.itemWidthSpace = a.getDimensionPixelSize(R.styleable.DatePicker_itemWidthSpace, picker.itemWidthSpace)
            }
            if (a.hasValue(R.styleable.DatePicker_wheelCurtain)) {
                picker.showCurtain = a.getBoolean(R.styleable.DatePicker_wheelCurtain, picker.showCurtain)
            }
            if (a.hasValue(R.styleable.DatePicker_wheelCurtainBorder)) {
                picker.showCurtainBorder = a.getBoolean(R.styleable.DatePicker_wheelCurtainBorder, picker.showCurtainBorder)
            }
            if (a.hasValue(R.styleable.DatePicker_wheelCurtainBorderColor)) {
                picker.curtainBorderColor = a.getColor(R.styleable.DatePicker_wheelCurtainBorderColor, picker.curtainBorderColor)
            }
            // The year wheel never wraps round; the month and day wheels may.
            if (picker !== yearPicker && a.hasValue(R.styleable.DatePicker_wheelCyclic)) {
                picker.cyclic = a.getBoolean(R.styleable.DatePicker_wheelCyclic, picker.cyclic)
            }
        }
        a.recycle()
    }

    fun setShowCurtainBorder(show: Boolean) {
        pickers.forEach { it.showCurtainBorder = show }
    }

    override fun onYearSelected(year: Int) {
        dayPicker.updateDays(year, month)
    }

    override fun onMonthSelected(month: Int) {
        dayPicker.updateDays(year, month)
    }

    /** The picked date as yyyy-MM-dd, e.g. 2000-01-02, the form the profile's birthday takes. */
    fun getDateByDmy(): String = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day)
}
