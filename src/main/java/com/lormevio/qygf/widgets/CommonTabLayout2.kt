package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Tab row of the invite dialog: the app-styled flyco tab layout, switched by tap or by the pager.
 */
class CommonTabLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomTabLayout(context, attrs, defStyleAttr)
