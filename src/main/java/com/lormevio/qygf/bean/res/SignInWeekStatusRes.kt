package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignInWeekStatusRes(
    val info: Info = Info(),
    val toWeek: String = "",
    val today: String = "",
) {
    /** 是否今日已签到 */
    fun isTodaySignIn(): Boolean {
        // Only the first entry dated today counts; false when no entry matches today.
        return info.content.firstOrNull { it.date == today }?.signIn == 1
    }

    /** 本周累计签到天数 */
    fun getSignInDays(): Int {
        return info.content.count { it.signIn == 1 }
    }

    /** 今日在列表中的索引 (从 0 开始)，未找到返回 -1 */
    fun getTodayIndex(): Int {
        // Duplicate dates yield the first matching index.
        info.content.forEachIndexed { index, s ->
            if (s.date == today) return index
        }
        return -1
    }

    /** The days of this week in order, each with its sign-in status. */
    @Serializable
    data class Info(
        val content: List<Day> = listOf(),
    )

    /** signIn is 1 when the day was signed in, 0 when not. */
    @Serializable
    data class Day(
        val date: String = "",
        @SerialName("sign_in") val signIn: Int = 0,
    )
}
