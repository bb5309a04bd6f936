package com.lormevio.qygf.utils.ext

import android.view.View

/** Runs block with this view on each click, through setOnClick. */
fun View.onClick(block: (View) -> Any?) {
    setOnClick { block(this) }
}

/** Same as onClick. */
fun View.click(block: (View) -> Any?) {
    setOnClick { block(this) }
}

/** VISIBLE when true, GONE when false. */
fun View.visible(isVisible: Boolean) = setVisible(isVisible)
