/*
 * Serializable game type with color, id and name strings, each empty when missing from input.
 */
package com.lormevio.qygf.bean.res.game

import android.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class GameTypeData(
    val color: String = "",
    val id: String = "",
    val name: String = ""
)
{
    fun getColorRes():Int = Color.parseColor("#FFFFFF")
}
