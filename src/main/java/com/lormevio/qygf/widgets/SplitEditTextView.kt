package com.lormevio.qygf.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.common.WindowInsetsHelper
import com.lormevio.qygf.R

/**
 * Verification code input drawn as a row of boxes, one character per box. The text itself is the
 * EditText's, so text, addTextChangedListener and focus work as usual; only the drawing is
 * replaced. A blinking cursor marks the next box while the view has focus.
 */
class SplitEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Told once every box is filled. */
    fun interface OnInputListener {
        fun onInputFinished(content: String)
    }

    private var inputListener: OnInputListener? = null

    /** False while the EditText constructor runs, which already calls some overrides below. */
    private var initialized = false

    private val contentNumber: Int
    private val inputBoxStyle: Int
    private val contentShowMode: Int
    private val inputBoxSquare: Boolean
    private val autoFocus: Boolean
    private val borderSize: Float
    private val borderColor: Int
    private val borderFocusColor: Int
    private val cornerSize: Float
    private val spaceSize: Float
    private val divisionLineSize: Float
    private val divisionLineColor: Int
    private val underlineNormalColor: Int
    private val underlineFocusColor: Int
    private val circleRadius: Float
    private val cursorWidth: Float
    private val cursorHeight: Float

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val contentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val boxRect = RectF()

    /** Its alpha switches between 0 and 255 to make the cursor blink. */
    @JvmField
    val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The pending blink step, kept so that losing focus can remove it. */
    @JvmField
    var cursorRunnable: Runnable? = null

    /** Milliseconds between gaining focus and the first blink. */
    @JvmField
    var cursorDelay: Long

    /** Milliseconds between two blink steps. */
    @JvmField
    var cursorFlashTime: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SplitEditTextView)
        contentNumber = a.getInt(R.styleable.SplitEditTextView_contentNumber, 6)
        inputBoxStyle = a.getInt(R.styleable.SplitEditTextView_inputBoxStyle, INPUT_BOX_SINGLE)
        contentShowMode = a.getInt(R.styleable.SplitEditTextView_contentShowMode, CONTENT_SHOW_TEXT)
        inputBoxSquare = a.getBoolean(R.styleable.SplitEditTextView_inputBoxSquare, true)
        autoFocus = a.getBoolean(R.styleable.SplitEditTextView_autoFocus, false)
        val focusColor = ContextCompat.getColor(context, R.color.theme_code_border_focus_color)
        borderSize = a.getDimension(R.styleable.SplitEditTextView_borderSize, dp(1f))
        borderColor = a.getColor(R.styleable.SplitEditTextView_borderColor, Color.parseColor("#E5E5E5"))
        borderFocusColor = a.getColor(R.styleable.SplitEditTextView_borderFocusColor, focusColor)
        cornerSize = a.getDimension(R.styleable.SplitEditTextView_corner_size, dp(6f))
        spaceSize = a.getDimension(R.styleable.SplitEditTextView_spaceSize, dp(10f))
        divisionLineSize = a.getDimension(R.styleable.SplitEditTextView_divisionLineSize, borderSize)
        divisionLineColor = a.getColor(R.styleable.SplitEditTextView_divisionLineColor, borderColor)
        underlineNormalColor = a.getColor(R.styleable.SplitEditTextView_underlineNormalColor, borderColor)
        underlineFocusColor = a.getColor(R.styleable.SplitEditTextView_underlineFocusColor, borderFocusColor)
        circleRadius = a.getDimension(R.styleable.SplitEditTextView_circleRadius, dp(5f))
        cursorWidth = a.getDimension(R.styleable.SplitEditTextView_cursorWidth, dp(2f))
        cursorHeight = a.getDimension(R.styleable.SplitEditTextView_cursorHeight, 0f)
        cursorFlashTime = a.getInt(R.styleable.SplitEditTextView_cursorDuration, 500)
        cursorDelay = cursorFlashTime.toLong()
        cursorPaint.color = a.getColor(R.styleable.SplitEditTextView_cursorColor, borderFocusColor)
        contentPaint.color = a.getColor(R.styleable.SplitEditTextView_android_textColor, Color.parseColor("#333333"))
        contentPaint.textSize = a.getDimension(
            R.styleable.SplitEditTextView_android_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, resources.displayMetrics)
        )
        a.recycle()

        contentPaint.textAlign = Paint.Align.CENTER
        borderPaint.style = Paint.Style.STROKE
        cursorPaint.strokeWidth = cursorWidth
        cursorPaint.alpha = 0

        // The boxes replace the EditText's own look: no background, cursor or selection handles.
        background = null
        isCursorVisible = false
        isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsetsHelper.clearTextSelectHandle(this)
        }
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(contentNumber))
        initialized = true
    }

    fun setOnInputListener(listener: OnInputListener?) {
        inputListener = listener
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** Width of one box for the current style and view width. */
    private fun boxWidth(): Float {
        val available = (width - paddingLeft - paddingRight).toFloat()
        return when (inputBoxStyle) {
            INPUT_BOX_SINGLE -> (available - spaceSize * (contentNumber - 1)) / contentNumber
            INPUT_BOX_CONNECT -> (available - borderSize) / contentNumber
            else -> (available - spaceSize * (contentNumber - 1)) / contentNumber
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (inputBoxSquare && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square boxes: the height follows the box width, e.g. 6 boxes over 330px with 10px
            // gaps are 46px wide, so the view is 46px tall plus padding.
            val w = measuredWidth - paddingLeft - paddingRight
            val box = when (inputBoxStyle) {
                INPUT_BOX_CONNECT -> (w - borderSize) / contentNumber
                else -> (w - spaceSize * (contentNumber - 1)) / contentNumber
            }
            setMeasuredDimension(measuredWidth, box.toInt() + paddingTop + paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val box = boxWidth()
        if (box <= 0f) return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val length = text?.length ?: 0
        val half = borderSize / 2
        borderPaint.strokeWidth = borderSize

        when (inputBoxStyle) {
            INPUT_BOX_CONNECT -> {
                // One rounded outline with dividing lines between the boxes.
                val left = paddingLeft + half
                val right = left + box * contentNumber
                boxRect.set(left, top + half, right, bottom - half)
                borderPaint.color = if (isFocused) borderFocusColor else borderColor
                canvas.drawRoundRect(boxRect, cornerSize, cornerSize, borderPaint)
                borderPaint.strokeWidth = divisionLineSize
                borderPaint.color = divisionLineColor
                for (i in 1 until contentNumber) {
                    val x = left + box * i
                    canvas.drawLine(x, top + borderSize, x, bottom - borderSize, borderPaint)
                }
            }
            INPUT_BOX_UNDERLINE -> {
                for (i in 0 until contentNumber) {
                    val left = paddingLeft + (box + spaceSize) * i
                    borderPaint.color = if (isFocused && i == length) underlineFocusColor else underlineNormalColor
                    canvas.drawLine(left, bottom - half, left + box, bottom - half, borderPaint)
                }
            }
            else -> {
                for (i in 0 until contentNumber) {
                    val left = paddingLeft + (box + spaceSize) * i
                    boxRect.set(left + half, top + half, left + box - half, bottom - half)
                    // The box waiting for the next character is highlighted.
                    borderPaint.color = if (isFocused && i == length) borderFocusColor else borderColor
                    canvas.drawRoundRect(boxRect, cornerSize, cornerSize, borderPaint)
                }
            }
        }

        val centerY = (top + bottom) / 2
        val content = text?.toString() ?: ""
        for (i in 0 until minOf(length, contentNumber)) {
            val centerX = boxLeft(i, box) + box / 2
            if (contentShowMode == CONTENT_SHOW_PASSWORD) {
                contentPaint.style = Paint.Style.FILL
                canvas.drawCircle(centerX, centerY, circleRadius, contentPaint)
            } else {
                val metrics = contentPaint.fontMetrics
                val baseline = centerY - (metrics.ascent + metrics.descent) / 2
                canvas.drawText(content, i, i + 1, centerX, baseline, contentPaint)
            }
        }

        if (isFocused && length < contentNumber) {
            val cursorX = boxLeft(length, box) + box / 2
            val h = if (cursorHeight > 0f) cursorHeight else (bottom - top) / 2
            canvas.drawLine(cursorX, centerY - h / 2, cursorX, centerY + h / 2, cursorPaint)
        }
    }

    private fun boxLeft(index: Int, box: Float): Float = when (inputBoxStyle) {
        INPUT_BOX_CONNECT -> paddingLeft + borderSize / 2 + box * index
        else -> paddingLeft + (box + spaceSize) * index
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called from the EditText constructor, before this class has set its fields up.
        if (!initialized) return
        invalidate()
        if (text != null && text.length == contentNumber && lengthAfter > 0) {
            inputListener?.onInputFinished(text.toString())
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The caret always stays after the last character, the only place input goes.
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) {
            setSelection(length)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        cursorRunnable?.let { removeCallbacks(it) }
        if (focused) {
            cursorPaint.alpha = 255
            val blink = object : Runnable {
                override fun run() {
                    cursorPaint.alpha = if (cursorPaint.alpha == 0) 255 else 0
                    invalidate()
                    postDelayed(this, cursorFlashTime.toLong())
                }
            }
            cursorRunnable = blink
            postDelayed(blink, cursorDelay)
        } else {
            cursorPaint.alpha = 0
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoFocus) requestFocus()
    }

    override fun onDetachedFromWindow() {
        cursorRunnable?.let { removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INPUT_BOX_CONNECT = 1
        private const val INPUT_BOX_SINGLE = 2
        private const val INPUT_BOX_UNDERLINE = 3
        private const val CONTENT_SHOW_PASSWORD = 1
        private const val CONTENT_SHOW_TEXT = 2
    }
}
