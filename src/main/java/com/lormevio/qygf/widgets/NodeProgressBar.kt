package com.lormevio.qygf.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.lormevio.qygf.R

/**
 * A row of nodes joined by lines, like a weekly sign-in track. Each node is a [FailureInfo]:
 * title is the text above the node, message the text below it, code the node's state
 * ([NODE_UNREACHED], [NODE_REACHED], [NODE_FINISHED], [NODE_FAILED]) and level the state of the
 * line to the next node ([LINE_REACHED] or [LINE_UNREACHED]).
 */
class NodeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val nodes = mutableListOf<FailureInfo>()

    private val nodeWidth: Float
    private val nodeHeight: Float
    private val lineWidth: Float
    private val regionWidth: Float
    private val reachedLineColor: Int
    private val unreachedLineColor: Int
    private val nodeReached: Drawable?
    private val nodeUnreached: Drawable?
    private val nodeFinished: Drawable?
    private val nodeFailed: Drawable?
    private val topTxtEnable: Boolean
    private val topTxtGap: Float
    private val bottomTxtEnable: Boolean
    private val bottomTxtGap: Float
    private val bottomTxtColor: Int
    private val bottomWarnTxtColor: Int
    private val bottomTypeface: Typeface
    private val bottomWarnTypeface: Typeface

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val nodePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gradientStart = ContextCompat.getColor(context, R.color.theme_sign_in_node_gradient_start_color)
    private val gradientEnd = ContextCompat.getColor(context, R.color.theme_sign_in_node_gradient_end_color)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NodeProgressBar)
        nodeWidth = a.getDimension(R.styleable.NodeProgressBar_nodeWidth, dp(18f))
        nodeHeight = a.getDimension(R.styleable.NodeProgressBar_nodeHeight, nodeWidth)
        lineWidth = a.getDimension(R.styleable.NodeProgressBar_lineWidth, dp(4f))
        regionWidth = a.getDimension(R.styleable.NodeProgressBar_regionWidth, 0f)
        reachedLineColor = a.getColor(
            R.styleable.NodeProgressBar_reachedLineColor,
            ContextCompat.getColor(context, R.color.theme_sign_in_node_reached_line_color)
        )
        unreachedLineColor = a.getColor(
            R.styleable.NodeProgressBar_unreachedLineColor,
            ContextCompat.getColor(context, R.color.theme_sign_in_node_border_color)
        )
        nodeReached = a.getDrawable(R.styleable.NodeProgressBar_nodeReached)
        nodeUnreached = a.getDrawable(R.styleable.NodeProgressBar_nodeUnreached)
        nodeFinished = a.getDrawable(R.styleable.NodeProgressBar_nodeFinished)
        nodeFailed = a.getDrawable(R.styleable.NodeProgressBar_nodeFailed)

        topTxtEnable = a.getBoolean(R.styleable.NodeProgressBar_topTxtEnable, true)
        topTxtGap = a.getDimension(R.styleable.NodeProgressBar_topTxtGap, dp(4f))
        topPaint.textSize = a.getDimension(R.styleable.NodeProgressBar_topTxtSize, sp(12f))
        topPaint.color = a.getColor(
            R.styleable.NodeProgressBar_topTxtColor,
            ContextCompat.getColor(context, R.color.theme_sign_in_node_top_txt_color)
        )
        topPaint.typeface = typefaceOf(a.getInt(R.styleable.NodeProgressBar_topTxtStyle, 0))

        bottomTxtEnable = a.getBoolean(R.styleable.NodeProgressBar_bottomTxtEnable, true)
        bottomTxtGap = a.getDimension(R.styleable.NodeProgressBar_bottomTxtGap, dp(4f))
        bottomPaint.textSize = a.getDimension(R.styleable.NodeProgressBar_bottomTxtSize, sp(11f))
        bottomTxtColor = a.getColor(
            R.styleable.NodeProgressBar_bottomTxtColor,
            ContextCompat.getColor(context, R.color.theme_sign_in_node_top_txt_color)
        )
        bottomWarnTxtColor = a.getColor(
            R.styleable.NodeProgressBar_bottomWarnTxtColor,
            ContextCompat.getColor(context, R.color.red)
        )
        bottomTypeface = typefaceOf(a.getInt(R.styleable.NodeProgressBar_bottomTxtStyle, 0))
        bottomWarnTypeface = typefaceOf(a.getInt(R.styleable.NodeProgressBar_bottomWarnTxtStyle, 0))
        a.recycle()

        topPaint.textAlign = Paint.Align.CENTER
        bottomPaint.textAlign = Paint.Align.CENTER
        linePaint.strokeWidth = lineWidth
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = dp(1.5f)
        borderPaint.color = unreachedLineColor
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    /** The attrs' text style enum: 0 normal, 1 bold, 2 italic. */
    private fun typefaceOf(style: Int): Typeface = when (style) {
        1 -> Typeface.DEFAULT_BOLD
        2 -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        else -> Typeface.DEFAULT
    }

    /** Replaces the nodes, first to last from left to right, and redraws. */
    fun setNodeList(list: List<FailureInfo>) {
        nodes.clear()
        nodes.addAll(list)
        requestLayout()
        invalidate()
    }

    private fun textHeight(paint: Paint): Float = paint.fontMetrics.let { it.descent - it.ascent }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = nodeHeight + paddingTop + paddingBottom
        if (topTxtEnable) height += textHeight(topPaint) + topTxtGap
        if (bottomTxtEnable) height += textHeight(bottomPaint) + bottomTxtGap
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(Math.ceil(height.toDouble()).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = nodes.size
        if (count == 0) return
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        // Each node sits in the middle of an equal share of the width, unless regionWidth is set.
        val region = if (regionWidth > 0f) regionWidth else contentWidth / count
        val startX = paddingLeft + (contentWidth - region * count) / 2
        var y = paddingTop.toFloat()
        val topBaseline = y - topPaint.fontMetrics.ascent
        if (topTxtEnable) y += textHeight(topPaint) + topTxtGap
        val centerY = y + nodeHeight / 2
        val bottomBaseline = y + nodeHeight + bottomTxtGap - bottomPaint.fontMetrics.ascent

        // Lines first, so the nodes cover their ends.
        for (i in 0 until count - 1) {
            val x1 = startX + region * (i + 0.5f)
            val x2 = x1 + region
            linePaint.color = if (nodes[i].level == LINE_REACHED) reachedLineColor else unreachedLineColor
            canvas.drawLine(x1 + nodeWidth / 2, centerY, x2 - nodeWidth / 2, centerY, linePaint)
        }

        for (i in 0 until count) {
            val node = nodes[i]
            val centerX = startX + region * (i + 0.5f)
            drawNode(canvas, node.code, centerX, centerY)
            if (topTxtEnable && !node.title.isNullOrEmpty()) {
                canvas.drawText(node.title, centerX, topBaseline, topPaint)
            }
            if (bottomTxtEnable && !node.message.isNullOrEmpty()) {
                val warn = node.code == NODE_FAILED
                bottomPaint.color = if (warn) bottomWarnTxtColor else bottomTxtColor
                bottomPaint.typeface = if (warn) bottomWarnTypeface else bottomTypeface
                canvas.drawText(node.message, centerX, bottomBaseline, bottomPaint)
            }
        }
    }

    private fun drawNode(canvas: Canvas, state: Int, centerX: Float, centerY: Float) {
        val drawable = when (state) {
            NODE_REACHED -> nodeReached
            NODE_FINISHED -> nodeFinished ?: nodeReached
            NODE_FAILED -> nodeFailed ?: nodeUnreached
            else -> nodeUnreached
        }
        val left = centerX - nodeWidth / 2
        val top = centerY - nodeHeight / 2
        if (drawable != null) {
            drawable.setBounds(left.toInt(), top.toInt(), (left + nodeWidth).toInt(), (top + nodeHeight).toInt())
            drawable.draw(canvas)
            return
        }
        val radius = Math.min(nodeWidth, nodeHeight) / 2
        if (state == NODE_REACHED || state == NODE_FINISHED) {
            // A reached node is a filled circle in the theme gradient.
            nodePaint.shader = LinearGradient(
                left, top, left + nodeWidth, top + nodeHeight,
                gradientStart, gradientEnd, Shader.TileMode.CLAMP
            )
            nodePaint.style = Paint.Style.FILL
            canvas.drawCircle(centerX, centerY, radius, nodePaint)
            nodePaint.shader = null
        } else {
            // Any other node is a white circle with the unreached border.
            nodePaint.style = Paint.Style.FILL
            nodePaint.color = 0xFFFFFFFF.toInt()
            canvas.drawCircle(centerX, centerY, radius, nodePaint)
            borderPaint.color = if (state == NODE_FAILED) bottomWarnTxtColor else unreachedLineColor
            canvas.drawCircle(centerX, centerY, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
    }

    private companion object {
        const val NODE_UNREACHED = 1
        const val NODE_REACHED = 2
        const val NODE_FINISHED = 3
        const val NODE_FAILED = 4
        const val LINE_REACHED = 0
        const val LINE_UNREACHED = 1
    }
}
