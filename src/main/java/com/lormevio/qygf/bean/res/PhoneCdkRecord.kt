/*
 * Holds one serializable record whose four string fields default to empty when absent, and turns
 * its time text into a display string in year-month-day style with minutes.
 */
package com.lormevio.qygf.bean.res

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneCdkRecord(
    val grade: String = "",
    @SerialName("instance_code") val instanceCode: String = "",
    val time: String = "",
    val type: String = ""
) {

    @Throws(ParseException::class)
    fun timeFormat(): String {
        if (time.isEmpty()) return ""
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        // Time text not matching the seconds-precision pattern throws ParseException; output drops
        // the seconds.
        val date = sdf.parse(time) ?: return ""
        return dateFormat.format(date)
    }

}
