/*
 * Runs a phone change in two phases: a check call of syncChange with true, then the real
 * submission with false. During the check, a centered dialog with a spinning icon is shown. If the
 * check throws anything other than cancellation, a failure dialog whose callback carries
 * onQuickChange replaces it, and nothing is submitted. On success, a result dialog stays up for
 * one second, then the submission runs inside a scoped dialog and calls onSubmitted only after
 * syncChange returns. Both dialogs are dismissed in finally blocks, so they also close when the
 * coroutine is cancelled.
 */
package com.lormevio.qygf.utils.ext

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import callback.KeyLazyInitializer
import com.bumptech.glide.manager.s_2
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.databinding.DialogPhoneChangeSyncDataCheckBinding
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.fragment.SwitchLambda
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * 无损更换云机：先检测云机网络环境，检测通过后再提交更换
 */
internal class LosslessPhoneChangeTask(
    private val activity: BasicActivity,
    private val phoneCode: String,
    private val onQuickChange: () -> Unit,
    private val onSubmitted: () -> Unit
) {

    suspend fun run() {
        val checkDataDialogView = DialogPhoneChangeSyncDataCheckBinding.inflate(LayoutInflater.from(activity))
        val checkDataDialog = s_2(activity)
        checkDataDialog.c = checkDataDialogView
        checkDataDialog.d(AlignPosition.CENTER)//设置居中显示
        checkDataDialog.a = true
        val debugDialog = checkDataDialog.b()

        //重新设置
        val dialogWidth = designSizeToPx(276)
        val dialogHeight = designSizeToPx(180)
        // The window size is set before show(), so the dialog first appears at the 276 by 180
        // design size converted to pixels.
        debugDialog.window?.let { window ->
            val attributes = window.attributes
            attributes.width = dialogWidth
            attributes.height = dialogHeight
            window.attributes = attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        //动画
        val iv = checkDataDialogView.ivIcon
        val bg = iv.background as RotateDrawable
        // A RotateDrawable maps level 0 to 10000 onto its full angle range, so each 2000 ms cycle
        // turns the icon once and the linear, infinite repeat gives a steady spin.
        val animator = ObjectAnimator.ofInt(bg, "level", 0, 10000)
        animator.duration = 2000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.start()

        debugDialog.show()
        try {
            syncChange(phoneCode, true)
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine stops here instead of being reported as a
            // network failure.
            throw e
        } catch (e: Exception) {
            debugDialog.dismiss()
            DialogUtils.showVerticalIconDialog(
                activity,
                width = designSizeToPx(345),
                iconRes = R.drawable.ic_phone_change_sync_data_check_fail,
                content = "云机网络环境异常",
                callback = UiActionDispatcher(21, activity, onQuickChange)
            )
            // Returning here skips both the success dialog and the submission.
            return
        } finally {
            debugDialog.dismiss()
        }

        val doneDialog = DialogUtils.showVerticalIconDialog(
            activity,
            iconRes = R.drawable.ic_phone_change_sync_data_check_done,
            content = "云机网络环境正常",
            callback = KeyLazyInitializer(28)
        )
        try {
            // If the coroutine is cancelled during this wait, the finally block still closes the
            // dialog.
            delay(1000)
        } finally {
            doneDialog.dismiss()
        }

        // Exceptions thrown in this block go to the catch handler, so onSubmitted and the toast
        // run only when the submission call succeeds.
        activity.scopeDialog {
            syncChange(phoneCode, false)
            AppUtils.showToast("正在更换")
            onSubmitted()

        }.catch(SwitchLambda(10))
    }
}
