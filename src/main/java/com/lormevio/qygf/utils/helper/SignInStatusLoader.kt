/*
 * Fetches this week's sign-in status and the reward list, merges them into one entry per day, and
 * shows SignInDialogFragment. With isCheck true it is the automatic path. That path skips when
 * today is already signed in or the dialog was already shown today, records today's date, and
 * waits for DialogQueue slot 10 before showing. Otherwise the dialog shows at once, without using
 * the queue or the stored date. Both skip cases on the automatic path release slot 10, so the next
 * queued dialog can run.
 */
package com.lormevio.qygf.utils.helper

import androidx.fragment.app.FragmentManager
import com.drake.net.Post
import com.lormevio.qygf.bean.SignInWeekDetails
import com.lormevio.qygf.bean.res.SignInDayInfo
import com.lormevio.qygf.bean.res.SignInRewardRes
import com.lormevio.qygf.bean.res.SignInWeekStatusRes
import com.lormevio.qygf.ui.fragment.SignInDialogFragment
import com.lormevio.qygf.utils.PrefsManager
import kotlinx.coroutines.CoroutineScope

object SignInStatusLoader {
    /**
     * 加载签到状态
     */
    @JvmStatic
    suspend fun CoroutineScope.load(isCheck: Boolean, fragmentManager: FragmentManager) {
        // 获取当前签到状态
        val signWeekStatus = Post<SignInWeekStatusRes>("signin/get-index").await()

        // 上次展示签到弹窗的日期
        val showedDate = PrefsManager.getInstance().getStringValue("params_sign_in_showed_date")

        // 是不是检查类型 && （今天已经签到过或者已经显示过一次)
        if (isCheck && (signWeekStatus.isTodaySignIn() || showedDate == signWeekStatus.today)) {
            DialogQueue.removeAndShowNext(10)
            return
        }

        // 请求签到信息
        val signRewardRes = Post<SignInRewardRes>("signin/reward").await()

        // 转换数据
        val signInWeekDetails = SignInWeekDetails().also {
            it.toDayIndex = signWeekStatus.getTodayIndex()
            val accumulateList = signRewardRes.accumulateReward
            // There is one entry for each signInReward element. accumulateReward is read at the
            // same index, so it must be at least as long, or accumulateList[index] throws.
            signRewardRes.signInReward.forEachIndexed { index, reward ->
                val dayInfo = SignInDayInfo()
                dayInfo.apply {
                    // getOrNull leaves signIn unchanged when the status holds fewer days than
                    // there are rewards.
                    val currWeek = signWeekStatus.info.content.getOrNull(index)
                    currWeek?.run {
                        this@apply.signIn = this.signIn
                    }
                    // 今天及之后未签到的天
                    if (index >= signWeekStatus.getTodayIndex() && signIn == 0) {
                        // Example: with a today index of 3, days 3 and later whose signIn is 0
                        // become 2, while days 0 to 2 keep 0.
                        signIn = 2
                    }
                    day = reward.day
                    time = reward.time
                    accumulateTime = accumulateList[index].time
                }
                it.signInWeekList.add(dayInfo)
            }
        }

        // 如果是检查并且今日第一次
        if (isCheck) {
            // 标记为已显示
            PrefsManager.getInstance().putString("params_sign_in_showed_date", signWeekStatus.today)
            // 进入队列
            DialogQueue.attachShowCallback(10) {
                if (signInWeekDetails.signInWeekList.isNotEmpty()) {
                    // Today's date is stored before this runs, so later checks skip the dialog for
                    // the rest of today.
                    // The dialog releases the queue slot itself when it is dismissed.
                    SignInDialogFragment(signInWeekDetails).show(fragmentManager, "SignInDialogFragment")
                } else {
                    // An empty list still frees slot 10, so later queued dialogs are still shown.
                    DialogQueue.removeAndShowNext(10)
                }
            }
        } else {
            signInWeekDetails.run {
                if (signInWeekList.isNotEmpty()) {
                    SignInDialogFragment(signInWeekDetails).show(
                        fragmentManager, "SignInDialogFragment"
                    )
                }
            }
        }
    }
}
