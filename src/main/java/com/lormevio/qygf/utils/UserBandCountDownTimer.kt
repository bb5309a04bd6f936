/*
 * Counts down a ban once per second, rewriting the ban dialog's content with days, hours, minutes
 * and seconds left. Each tick formats the remaining time and highlights the reason and the
 * countdown. When the time runs out, the timer closes the dialog, calls
 * SerializationConverter.refreshBanStatus and clears DialogUtils.bandCountingDown.
 */
package com.lormevio.qygf.utils

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.UserBandRes
import com.lormevio.qygf.databinding.DialogUserBandBinding
import com.lormevio.qygf.net.ApiCallback
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.utils.ext.highlightKeywords

/**
 * millisInFuture is the total duration, and the interval passed to CountDownTimer is fixed at 1000
 * ms.
 */
class UserBandCountDownTimer(val activity: Activity, val bandRes: UserBandRes, val binding: DialogUserBandBinding, val dialog: Dialog, apiCallback: ApiCallback, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        dialog.dismiss()
        this.cancel()
        SerializationConverter.refreshBanStatus()
        DialogUtils.bandCountingDown = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute and 1 second, shown as
        // "01 天 01 时 01 分 01 秒".
        val remainingSeconds = millisUntilFinished / 1000
        val days = remainingSeconds / 86400 // 一天的秒数
        val hours = (remainingSeconds % 86400) / 3600 // 一小时的秒数
        val minutes = (remainingSeconds % 3600) / 60 // 一分钟的秒数
        val seconds = remainingSeconds % 60 // 剩余秒数
        val countDown = String.format("%02d 天 %02d 时 %02d 分 %02d 秒", days, hours, minutes, seconds)
        val banDay = activity.getString(R.string.error_band_count_down, bandRes.reason, bandRes.ban_day, countDown)
        // The reason and the countdown are both inserted into the text and passed as keywords, so
        // both are coloured on every tick.
        binding.tvContent.highlightKeywords(banDay, listOf(bandRes.reason, countDown), activity.getColor(R.color.color_6714cc))
    }
}
