package com.lormevio.qygf.widgets.datepicker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import callback.OnResultCallback
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.databinding.FragmentBottomDateBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.getFragmentColor

class BottomSelectBirthdayDialog(private var onResultCallBack: OnResultCallback? = null) :
    BasicDialogFragment<FragmentBottomDateBinding>() {

    override fun createObserver() {}

    /**
     * Confirm reports the picked date before dismissing, so the callback reads the picker while it
     * still holds its value. Cancel dismisses without calling back. Made again by the system (a
     * rotation, a restored process) it has no callback to report to, and closes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val onResultCallBack = onResultCallBack ?: return dismiss()
        mViewBind.tvCancel.setOnClickListener {
            dismiss()
        }
        mViewBind.tvConfirm.setOnClickListener {
            onResultCallBack.onResult(mViewBind.datePicker.getDateByDmy())
            dismiss()
        }
        datePickInit()
    }

    private fun datePickInit() {
        mViewBind.datePicker.setShowCurtainBorder(false)

        this.mViewBind.datePicker.apply {

            zoomInSelectedItem = false
            //设置幕布颜色
            curtainColor = getFragmentColor(R.color.color_e4e4e4)
            //设置文字大小
            textSize = designSizeToPx(18)
            //设置文字是否逐渐变化
            textGradual = false
            //设置选中item文字大小
            selectedItemTextSize = designSizeToPx(18)
            //设置文字颜色
            textColor = getFragmentColor(R.color.color_666666)
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            selectedItemTextColor = getFragmentColor(R.color.color_333333)

            indicatorTextColor = getFragmentColor(R.color.color_333333)
            indicatorTextSize = designSizeToPx(18)
            // The starting selection is year 2000, month 1; the day column is scrolled to item 1
            // rather than selected.
            yearPicker.selectItem(2000, true)
            monthPicker.selectItem(1, true)
            dayPicker.scrollToItem(1, true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Window settings are reapplied on every resume: full width, content height, anchored to
        // the bottom with the slide animation.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottomToTopAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
