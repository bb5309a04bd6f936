package com.bumptech.glide.manager

import android.content.Context
import com.lormevio.qygf.utils.AlignPosition

/** [DialogBuilder] as used by the network error handling. */
class ActionTask(context: Context) : DialogBuilder(context) {

    fun setAlignPosition(position: AlignPosition) = setPosition(position)
}
