/*
 * Quantity stepper with reduce and add buttons and a read-only count, held between 1 and the limit
 * set by setMaxNum. Each click changes num by one when allowed, notifies numChangeListener and
 * shows the new value, then recomputes which buttons are enabled.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lormevio.qygf.databinding.LayoutNumModifyBinding

/**
 * 包含减1，加1左右按钮的数量修改（非输入框）控件
 */
class NumModifyView : FrameLayout {
    var num = 1L
        private set
    private var numChangeListener: ((newNum: Long) -> Unit)? = null
    /**
     * Stays -1 until setMaxNum runs, so the add button cannot raise the count before then.
     */
    private var maxNum = -1L
    private var binding: LayoutNumModifyBinding? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        binding =
            LayoutNumModifyBinding.inflate(LayoutInflater.from(context), this, true).apply {
                tvReduce.setOnClickListener {
                    if (num > 1) {
                        num--
                        numChangeListener?.invoke(num)
                        tvNum.text = num.toString()
                    }

                    // States are refreshed even when the click changed nothing, which keeps them
                    // in line with num.
                    tvReduce.isEnabled = num > 1
                    tvAdd.isEnabled = num < maxNum
                }
                tvAdd.setOnClickListener {
                    if (num < maxNum) {
                        num++
                        numChangeListener?.invoke(num)
                        tvNum.text = num.toString()
                    }
                    tvReduce.isEnabled = num > 1
                    tvAdd.isEnabled = num < maxNum
                }
            }
    }

    /**
     * Resets the count to 1, or to 0 when the limit is 0, before storing the limit. With a limit
     * of 1, both buttons end disabled.
     */
    fun setMaxNum(maxNum: Long) {
        num = if (maxNum == 0L) 0 else 1;
        binding?.tvNum?.text = num.toString()
        this.maxNum = maxNum;
        binding?.tvAdd?.isEnabled = maxNum > 1 && num < maxNum;
        binding?.tvReduce?.isEnabled = num > 1
    }

    fun setNumChangeListener(callBack: (newNum: Long) -> Unit) {
        numChangeListener = callBack
    }
}
