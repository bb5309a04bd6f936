/*
 * Holds one week of sign-in days plus today's position in that list, and derives everything else
 * from the list on each read. signInDays counts entries whose signIn is 1. accumulateSignInfo uses
 * that count as a position: three signed days read index 2. The today lookups return false or a
 * default object when the list is empty or toDayIndex is past its end.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.SignInDayInfo

/**
 * 签到实体.
 */
data class SignInWeekDetails(
    var toDayIndex: Int = 0,
    var signInWeekList: MutableList<SignInDayInfo> = mutableListOf()
) {

    val accumulateSignInfo: SignInDayInfo?
        get() {
            if (signInWeekList.isEmpty())
                return null

            val index = signInDays - 1
            return if (index in 0 until signInWeekList.size) {
                val signInDayInfo: SignInDayInfo = signInWeekList[index]
                // The entry is returned only when its accumulateTime is positive; otherwise the
                // result is null.
                if (signInDayInfo.accumulateTime > 0L) {
                    signInDayInfo
                } else null
            } else null
        }

    val signInDays: Int
        /**
         * 已签到天数
         */
        get() = if (signInWeekList.isEmpty())
            0
        else
            signInWeekList.count {
                it.signIn == 1
            }

    /**
     * 当日签到状态.
     */
    val isTodaySignIn: Boolean
        get() {
            return if (signInWeekList.isEmpty() || toDayIndex >= signInWeekList.size)
                false
            else
                toDayIndex >= 0 && signInWeekList[toDayIndex].signIn == 1
        }

    /**
     * 当日签到信息.
     */
    fun getTodaySignInfo(): SignInDayInfo {
        return if (signInWeekList.isEmpty() || toDayIndex >= signInWeekList.size)
            // A fresh default object is returned here instead of null, so callers always receive
            // an instance.
            SignInDayInfo()
        else
            signInWeekList[toDayIndex]
    }
}
