package com.bumptech.glide.manager

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AlignPosition

/**
 * Builds a dialog around a ViewBinding's layout. The dialog window is see-through, so only the
 * layout shows, with the screen dimmed behind it; [setPosition] puts it in the middle, at the top or
 * along the bottom (full width, sliding in).
 */
open class DialogBuilder(@JvmField val context: Context) {

    /** The layout shown in the dialog. */
    var binding: ViewBinding? = null

    var contentBinding: ViewBinding?
        get() = binding
        set(value) {
            binding = value
        }

    /** Whether Back and a tap outside close the dialog. */
    var cancelable: Boolean = true

    /** Whether a tap outside closes the dialog; when left unset it follows [cancelable]. */
    var cancelableOutside: Boolean? = null

    private var align: AlignPosition = AlignPosition.CENTER

    fun setPosition(position: AlignPosition) {
        align = position
    }

    fun setAlign(position: AlignPosition) = setPosition(position)

    fun create(): Dialog = build()

    fun build(): Dialog {
        val content = binding ?: throw IllegalStateException("DialogBuilder needs a binding")
        val style = if (align == AlignPosition.BOTTOM) R.style.CustomDialogTheme else R.style.CustomDialogStyle
        val dialog = Dialog(context, style)
        // A root view reused from an earlier dialog must leave its old parent first.
        (content.root.parent as? ViewGroup)?.removeView(content.root)
        dialog.setContentView(content.root)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelableOutside ?: cancelable)
        dialog.window?.let { window ->
            val params = window.attributes
            params.gravity = when (align) {
                AlignPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                AlignPosition.BOTTOM -> Gravity.BOTTOM
                AlignPosition.CENTER -> Gravity.CENTER
            }
            if (align == AlignPosition.BOTTOM) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        }
        return dialog
    }
}
