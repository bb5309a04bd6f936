// Stand-in for the BRV library's (com.drake.brv) DividerOrientation: HORIZONTAL lines between rows,
// VERTICAL lines between columns, or GRID for both.
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
