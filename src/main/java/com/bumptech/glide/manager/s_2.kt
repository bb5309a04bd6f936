package com.bumptech.glide.manager

import android.app.Dialog
import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.utils.AlignPosition

/** [DialogBuilder] under the short member names most screens use. */
class s_2(context: Context) : DialogBuilder(context) {

    /** The layout shown in the dialog. */
    var c: ViewBinding?
        get() = binding
        set(value) {
            binding = value
        }

    /** Whether Back and a tap outside close the dialog. */
    var a: Boolean
        get() = cancelable
        set(value) {
            cancelable = value
        }

    /** Where the dialog sits on the screen. */
    fun d(position: AlignPosition) = setPosition(position)

    fun b(): Dialog = build()
}
