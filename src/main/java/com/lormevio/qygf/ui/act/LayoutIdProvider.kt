package com.lormevio.qygf.ui.act

import androidx.annotation.LayoutRes

/**
 * 始终返回指定布局 id 的函数
 */
fun LayoutIdProvider(@LayoutRes layout: Int): Any.(Int) -> Int = {
    layout
}
