/*
 * Quantity stepper with reduce and add buttons around an editable count, kept between 1 and a
 * limit set through setMaxNum. Button clicks and typed text both update num, notify
 * numChangeListener and recompute which buttons are enabled. The text watcher also clamps typed
 * values and writes the corrected text back, which enters the watcher once more. setMaxNum resets
 * the count to 1, or to 0 when the limit is 0.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.LayoutNumModifyInputBinding
import com.lormevio.qygf.utils.ext.designDpToPx

/**
 * 包含左右加减按钮，（带边框）中间数量为输入框的数量修改控件
 */
class NumModifyInputView : FrameLayout {
    /**
     * Current count. Code in the same module may assign it directly, and doing so changes neither
     * the text nor the button states.
     */
    var num = 1L
        internal set
    internal var numChangeListener: ((newNum: Long) -> Unit)? = null
    /**
     * Until setMaxNum runs this is -1, so num < maxNum is false and the add button stays disabled.
     */
    private var maxNum = -1L
    private var binding: LayoutNumModifyInputBinding? = null

    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Button size and text size come from XML and fall back to 22 and 13 design dp.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NumModifyInputViewStyle)
        val operationSize =
            a.getDimension(R.styleable.NumModifyInputViewStyle_operationSize, 22f.designDpToPx())
        val textSize = a.getDimension(R.styleable.NumModifyInputViewStyle_textSize, 13f.designDpToPx())
        a.recycle()
        binding =
            LayoutNumModifyInputBinding.inflate(LayoutInflater.from(context), this, true).apply {
                val add = ivAdd.layoutParams
                val reduce = ivReduce.layoutParams
                add.width = operationSize.toInt()
                add.height = operationSize.toInt()
                reduce.width = operationSize.toInt()
                reduce.height = operationSize.toInt()
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // Starts disabled because num begins at 1, the lowest value the reduce button
                // allows.
                ivReduce.isEnabled = false
                ivReduce.setOnClickListener {
                    if (num > 1) {
                        num--
                        numChangeListener?.invoke(num)
                        tvNum.setText(num.toString())
                        // Both states are recomputed after each step. For example, with maxNum 3,
                        // going from 2 to 3 disables add and keeps reduce enabled.
                        ivReduce.isEnabled = num > 1
                        ivAdd.isEnabled = num < maxNum
                    }
                }
                ivAdd.setOnClickListener {
                    if (num < maxNum) {
                        num++
                        numChangeListener?.invoke(num)
                        tvNum.setText(num.toString())
                        ivReduce.isEnabled = num > 1
                        ivAdd.isEnabled = num < maxNum
                    }
                }
                // Empty text returns early and leaves num unchanged, so the field can be cleared
                // while typing. The focus listener below refills it.
                tvNum.doAfterTextChanged { s ->
                    var correctNum = if (s.isNullOrEmpty()) return@doAfterTextChanged else s.toString()
                    // Keeps only as many characters as the limit has digits. With maxNum 50, only
                    // the first two typed characters are parsed.
                    if (correctNum.length > "$maxNum".length) {
                        correctNum = correctNum.substring(0, "$maxNum".length)
                    }
                    num = correctNum.toLong();
                    // Unless the limit is 0, input such as "0" or "00" is raised to 1. Calling
                    // setText here runs this callback again with the corrected text.
                    if (num < 1 && maxNum != 0L) {
                        num = 1
                        tvNum.setText("1")
                    }
                    // With maxNum 50 and input 73, num becomes 50 and the text is rewritten to 50.
                    if (num > maxNum) {
                        num = maxNum
                        tvNum.setText("$maxNum")
                    }
                    numChangeListener?.invoke(num)
                    ivReduce.isEnabled = num > 1
                    ivAdd.isEnabled = num < maxNum
                }
                // 失去焦点时输入框为空则恢复为1
                tvNum.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus && tvNum.text.isNullOrEmpty()) {
                        tvNum.setText("1")
                    }
                }
            }
    }

    /**
     * Resets the count whenever the limit changes. With maxNum 1, both buttons end disabled. With
     * 0, the count shows 0 and neither button acts.
     */
    fun setMaxNum(maxNum: Long) {
        this.maxNum = maxNum;
        num = if (maxNum == 0L) 0 else 1;
        binding?.tvNum?.setText(num.toString())
        binding?.ivAdd?.isEnabled = maxNum > 1 && num < maxNum;
        binding?.ivReduce?.isEnabled = num > 1
    }

    fun setNumChangeListener(callBack: (newNum: Long) -> Unit) {
        numChangeListener = callBack
    }

    companion object {
        const val initialValue: Int = 0
    }
}
