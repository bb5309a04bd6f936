/*
 * Acts as one View.OnClickListener shared by many screens: the integer action picks the behaviour,
 * and the two Any arguments are cast to whatever that branch expects, so a wrong pairing fails
 * with ClassCastException only at click time. Most dialog branches dismiss the dialog first and
 * then run the paired action, but actions 18 and 19 run the action before dismissing. The
 * selection branches change flags on the item model and its owning screen, then ask the screen to
 * redraw. Action 23 hands off to a per-view throttle that keeps the last click time in the view's
 * tag.
 */
package com.lormevio.qygf.ui.act

import android.app.Dialog
import android.content.Context
import android.view.View


import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.bean.res.InviteLink
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhonePoolInfo
import com.lormevio.qygf.net.ApiCallback
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.ui.act.pay.PhoneOrderFirstActivity
import com.lormevio.qygf.ui.act.pay.ToolsMallPaySuccessAction
import com.lormevio.qygf.ui.fragment.InviteLinkFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.UserBandCountDownTimer
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.helper.AppUpdateAction
import com.lormevio.qygf.utils.helper.RetryDelayAction
import com.lormevio.qygf.utils.showToast

/**
 * 按 action 分发的 View 点击监听，firstArg / secondArg 为对应点击逻辑所需的对象。
 */
class DispatchClickListener(
    val action: Int,
    val firstArg: Any,
    val secondArg: Any
) : View.OnClickListener {

    /**
     * 构造倒计时弹窗的关闭监听（action 6），callback 不参与点击逻辑。
     */
    constructor(
        dialog: Dialog,
        timer: UserBandCountDownTimer,
        callback: ApiCallback
    ) : this(6, firstArg = dialog, secondArg = timer)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val info = firstArg as BatchAppInfo
                val activity = secondArg as PhoneBatchAppSelectActivity
                // The new state is captured before every app is cleared, which makes this
                // single-select with toggle; for example, if A is selected, clicking A gives
                // selected=false, clears all, and leaves A off, while clicking B leaves only B on.
                val selected = !info.isSelected
                for (item in activity.allApps) {
                    item.isSelected = false
                }
                info.isSelected = selected
                // The whole list is refreshed because the clear loop may have changed any row, not
                // only the clicked one.
                activity.mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
                activity.filterSelectedApps()
            }
            1 -> {
                val activity = firstArg as PhoneCdkActivity
                val info = secondArg as PhonePoolInfo
                val id = info.id
                // 再次点击已选中的项时取消选择
                activity.selectedPoolId = if (id != activity.selectedPoolId) id else null
                // selectedPoolId holds at most one id, and renderPools redraws the pools from it.
                activity.renderPools()
            }
            2 -> {
                val info = firstArg as PhoneGoodsInfo
                val activity = secondArg as PhoneOrderFirstActivity
                // Clicking goods that are already checked does nothing, so this branch never
                // unchecks the current choice.
                if (!info.isChecked) {
                    info.isChecked = true
                    v.isSelected = true
                    v.postInvalidate()
                    // On the first pick, goodsInfo and topView are null, so the safe calls skip
                    // unmarking a previous choice.
                    activity.goodsInfo?.isChecked = false
                    activity.topView?.isSelected = false
                    activity.topView?.postInvalidate()
                    activity.goodsInfo = info
                    activity.topView = v
                    // The new goods and view are stored before updatePayText, so the pay text
                    // reflects the new choice.
                    activity.updatePayText()
                }
            }
            3 -> {
                val fragment = firstArg as InviteLinkFragment
                val link = secondArg as InviteLink
                // fragment.context is null while the fragment is not attached, so the copy is
                // guarded by that check.
                val context = fragment.context
                if (context != null) {
                    context.copyToClipboard(link.data)
                }
                showToast("复制成功")
            }
            5 -> {
                val dialog = firstArg as Dialog
                val runner = secondArg as PhoneActionRunner
                // Dismissing before invoking closes the dialog even if the runner throws.
                dialog.dismiss()
                runner.invoke()
            }
            6 -> {
                val dialog = firstArg as Dialog
                val timer = secondArg as UserBandCountDownTimer
                // The timer is cancelled along with the dialog so it stops ticking.
                // DialogUtils.bandCountingDown is cleared to match the closed dialog.
                dialog.dismiss()
                timer.cancel()
                SerializationConverter.refreshBanStatus()
                DialogUtils.bandCountingDown = false
            }
            7 -> {
                val dialog = firstArg as Dialog
                // This cast only checks that the object is a zero-argument function; its return
                // type is erased and the result is ignored.
                val dispatcher = secondArg as () -> Any?
                dialog.dismiss()
                dispatcher.invoke()
            }
            8 -> {
                val dialog = firstArg as Dialog
                val runner = secondArg as PhoneActionRunner
                dialog.dismiss()
                runner.invoke()
            }
            9 -> {
                val dialog = firstArg as Dialog
                val successAction = secondArg as ToolsMallPaySuccessAction
                dialog.dismiss()
                successAction.invoke()
            }
            10 -> {
                val dialog = firstArg as Dialog
                val versionDialog = secondArg as UiActionDispatcher
                dialog.dismiss()
                versionDialog.invoke()
            }
            11 -> {
                (firstArg as Context).copyToClipboard(secondArg as String)
                showToast("复制成功")
            }
            12 -> {
                val dialog = firstArg as Dialog
                val privacyAction = secondArg as PrivacyDialogAction
                dialog.dismiss()
                privacyAction.invoke()
            }
            13 -> {
                val dialog = firstArg as Dialog
                val task = secondArg as () -> Any?
                dialog.dismiss()
                task.invoke()
            }
            14 -> {
                val dialog = firstArg as Dialog
                val runner = secondArg as PhoneActionRunner
                dialog.dismiss()
                runner.invoke()
            }
            15 -> {
                val dialog = firstArg as Dialog
                val privacyAction = secondArg as PrivacyDialogAction
                dialog.dismiss()
                privacyAction.invoke()
            }
            16 -> {
                val dialog = firstArg as Dialog
                val privacyAction = secondArg as PrivacyDialogAction
                dialog.dismiss()
                privacyAction.invoke()
            }
            17 -> {
                val dialog = firstArg as Dialog
                val verifyAction = secondArg as PhoneCdkVerifyAction
                dialog.dismiss()
                verifyAction.invoke()
            }
            18 -> {
                // Here the argument order is reversed, with the action first and the dialog
                // second, and the action runs while the dialog is still showing.
                val managerAction = firstArg as GroupManagerAction
                val dialog = secondArg as Dialog
                managerAction.invoke()
                dialog.dismiss()
            }
            19 -> {
                // Uses the same order as action 18: the action runs first, then the dialog is
                // dismissed.
                val deleteAction = firstArg as GroupDeleteAction
                val dialog = secondArg as Dialog
                deleteAction.invoke()
                dialog.dismiss()
            }
            20 -> {
                val dialog = firstArg as Dialog
                val retryAction = secondArg as RetryDelayAction
                dialog.dismiss()
                retryAction.invoke()
            }
            21 -> {
                val dialog = firstArg as Dialog
                val updateAction = secondArg as AppUpdateAction
                dialog.dismiss()
                updateAction.invoke()
            }
            22 -> {
                val dialog = firstArg as Dialog
                val navigateAction = secondArg as NavigateAction
                dialog.dismiss()
                navigateAction.invoke()
            }
            // Throttling treats firstArg as the view and secondArg as the real handler; the
            // clicked view v is not consulted.
            23 -> throttleClick()
            // No screen passes another action.
            else -> {
            }
        }
    }

    /**
     * 两次点击间隔不足 500ms 时忽略本次点击。
     */
    private fun throttleClick() {
        val v = firstArg as View
        @Suppress("UNCHECKED_CAST")
        val listener = secondArg as (View) -> Unit
        val currentTime = System.currentTimeMillis()
        // The time is stored in the view's own tag under R.id.last_click_time, so each view is
        // throttled separately; a missing or non-Long tag reads as null.
        val lastClickTime = v.getTag(R.id.last_click_time) as? Long
        // A null tag counts as 0, so the first click passes for any real clock; for example,
        // last=1000 and now=1400 gives 400 < 500 and the click is dropped, while now=1500 gives
        // 500 and the click passes.
        if (currentTime - (lastClickTime ?: 0L) >= 500L) {
            // The tag is updated only on accepted clicks, so dropped clicks do not extend the
            // window; it is set before the listener runs, so a click fired from inside the
            // listener is also throttled.
            v.setTag(R.id.last_click_time, currentTime)
            listener(v)
        }
    }
}
