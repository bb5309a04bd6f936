/*
 * Holds a serializable game web type entry and turns its numeric color code, read from the
 * type_color key, into an ARGB color int.
 */
package com.lormevio.qygf.bean.res.game

import android.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that omits a key still decodes.
 */
@Serializable
data class GameWebTypeData(
    @SerialName("type_color")
    val color: String = "",
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = ""
) {
    /**
     * Matches the codes "1" to "10" exactly to fixed colors; any other string, such as "0" or
     * "11", falls back to #656565.
     */
    fun getColorRes() = when (color) {
        "1" -> Color.parseColor("#EF0E0E")
        "2" -> Color.parseColor("#FF73BB")
        "3" -> Color.parseColor("#FFAA00")
        "4" -> Color.parseColor("#FEE043")
        "5" -> Color.parseColor("#0FCBE9")
        "6" -> Color.parseColor("#7D8EFF")
        "7" -> Color.parseColor("#B77DFF")
        "8" -> Color.parseColor("#4AD295")
        "9" -> Color.parseColor("#2D83B2")
        "10" -> Color.parseColor("#B4B4B4")
        else -> Color.parseColor("#656565")
    }
}
