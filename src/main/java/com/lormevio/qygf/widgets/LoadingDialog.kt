package com.lormevio.qygf.widgets

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Small dark box with a spinner and a message, shown while a request runs.
 */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var messageView: TextView? = null

    /** Text under the spinner; an empty message hides the text line. */
    var message: String = ""
        set(value) {
            field = value
            messageView?.let { showMessage(it) }
        }

    private val contentView: View by lazy { buildContentView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    private fun showMessage(view: TextView) {
        view.text = message
        view.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    fun buildContentView(): View {
        val padding = dp(20f)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumWidth = dp(100f)
            minimumHeight = dp(100f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = dp(10f).toFloat()
            }
        }
        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }
        layout.addView(progressBar, LinearLayout.LayoutParams(dp(36f), dp(36f)))
        val text = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
        }
        layout.addView(
            text,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = dp(12f) }
        )
        messageView = text
        showMessage(text)
        return layout
    }
}
