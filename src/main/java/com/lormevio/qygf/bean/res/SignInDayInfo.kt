/*
 * Holds one sign-in day's reward, accumulated reward and status code, and formats both rewards as
 * hour labels.
 */
package com.lormevio.qygf.bean.res

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SignInDayInfo (
    var day: String = "", //天
    var time: Long =  0,  //当天奖励
    var accumulateTime: Long =  0, //累积到当天的奖励
    var signIn: Int = 0  //签到状态，取值见 SIGN_IN_STATUS_*
){
    fun getAccumulateRewardHours(): String {
        // Zero gives an empty string; otherwise the hours get a plus prefix.
        return if(accumulateTime == 0L) "" else "+${getHours(accumulateTime)}"
    }

    fun getDayRewardHours(): String{
        return if(time == 0L) "" else "+${getHours(time)}"
    }

    private fun getHours(time: Long): String {
        // Integer division drops any remainder: 90 gives "1小时".
        return "${time/60}小时"
    }

    fun isSignIn(): Boolean{
        // Only SIGN_IN_STATUS_DONE counts; states 0, 2 and 3 return false.
        return signIn == SIGN_IN_STATUS_DONE
    }




    companion object{
        const val SIGN_IN_STATUS_NOT = 0
        const val SIGN_IN_STATUS_DONE = 1
        const val SIGN_IN_STATUS_CAN = 2
        const val SIGN_IN_STATUS_FAIL = 3
    }
}
