/*
 * Packs two CDK follow-up behaviours into one no-argument function; the constructor used fixes
 * action and decides what receiver and callback hold, and invoke casts them back. The
 * PhoneCdkActivity constructor (action 0) starts a batch CDK-use coroutine in a loading-dialog
 * scope. The other constructor (action 1) writes a phone-change flag to preferences and then runs
 * a lossless phone-change task in a network lifecycle scope.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneCdkVerifyRes
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.LosslessPhoneChangeTask

/**
 * CDK 相关回调。
 * action 0 = 带加载框执行 PhoneCdkVerifyTask，其他 = 记录换机数据状态后执行 LosslessPhoneChangeTask。
 */
class PhoneCdkVerifyAction : () -> Unit {
    val action: Int
    val activity: BasicActivity
    val data: String
    /**
     * Holds a PhoneCdkVerifyRes for action 0 or the success callback for action 1; callback holds
     * the nullable code or the finish callback.
     */
    val receiver: Any
    val callback: Any?

    constructor(
        activity: BasicActivity,
        data: String,
        onSuccess: () -> Unit,
        callback: () -> Unit
    ) {
        action = 1
        this.activity = activity
        this.data = data
        receiver = onSuccess
        this.callback = callback
    }

    constructor(
        activity: PhoneCdkActivity,
        res: PhoneCdkVerifyRes,
        data: String,
        code: String?
    ) {
        action = 0
        this.activity = activity
        receiver = res
        this.data = data
        callback = code
    }

    override fun invoke() {
        when (action) {
            0 -> {
                val activity = this.activity as PhoneCdkActivity
                val res = receiver as PhoneCdkVerifyRes
                val code = callback as String?
                activity.scopeDialog { with(BatchUseCdkCoroutine(res, activity, data, code)) { invoke() } }
                    .catch(CaseDispatchLambda(13))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onSuccess = receiver as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onFinish = callback as () -> Unit
                // The flag is written before the task is launched, so it stays set even if the
                // task fails.
                PrefsManager.getInstance().putBoolean("params_phone_change_data_status", true)
                activity.scopeNetLife { LosslessPhoneChangeTask(activity, data, onSuccess, onFinish).run() }
            }
        }
    }
}
