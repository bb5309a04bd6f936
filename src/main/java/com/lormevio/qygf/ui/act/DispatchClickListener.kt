package com.lormevio.qygf.ui.act

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.f_2
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.jzvd.JzvdStd

import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.bean.res.InviteLink
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhonePoolInfo
import com.lormevio.qygf.databinding.FragmentLoginPwdBinding
import com.lormevio.qygf.net.ApiCallback
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.ui.act.pay.PhoneOrderFirstActivity
import com.lormevio.qygf.ui.act.pay.ToolsMallPaySuccessAction
import com.lormevio.qygf.ui.fragment.FragmentActionDispatcher
import com.lormevio.qygf.ui.fragment.InviteLinkFragment
import com.lormevio.qygf.ui.fragment.LoginPwdFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.UserBandCountDownTimer
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.helper.AppUpdateAction
import com.lormevio.qygf.utils.helper.RetryDelayAction
import com.lormevio.qygf.utils.showToast
import adapter.LoopAdapter
import adapter.LoopViewHolder
import initializer.KeyLazyInitializer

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

    /**
     * Each action fixes the runtime types of firstArg and secondArg. A mismatched pair throws
     * ClassCastException only when the view is clicked, not when the listener is built.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val info = firstArg as BatchAppInfo
                val activity = secondArg as PhoneBatchAppSelectActivity
                // The new state is read before the loop clears every item, including info itself.
                // This way a second click on the selected item deselects it, and at most one item
                // stays selected.
                val selected = !info.isSelected
                for (item in activity.appList) {
                    item.isSelected = false
                }
                info.isSelected = selected
                // A full refresh is needed because any row's selected flag may have changed.
                activity.mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
                activity.refreshSelectState()
            }
            1 -> {
                val activity = firstArg as PhoneCdkActivity
                val info = secondArg as PhonePoolInfo
                val id = info.id
                // 再次点击已选中的项时取消选择
                activity.selectedPoolId = if (id != activity.selectedPoolId) id else null
                activity.refreshPoolList()
            }
            2 -> {
                val info = firstArg as PhoneGoodsInfo
                val activity = secondArg as PhoneOrderFirstActivity
                // Clicking the goods that is already checked does nothing; a click can only move
                // the selection, never clear it.
                if (!info.isChecked) {
                    info.isChecked = true
                    v.isSelected = true
                    v.postInvalidate()
                    // The previous selection is unchecked before its reference is replaced. On the
                    // first pick both are null, and the safe calls skip.
                    activity.selectedGoods?.isChecked = false
                    activity.selectedGoodsView?.isSelected = false
                    activity.selectedGoodsView?.postInvalidate()
                    activity.selectedGoods = info
                    activity.selectedGoodsView = v
                    activity.refreshOrderInfo()
                }
            }
            3 -> {
                val fragment = firstArg as InviteLinkFragment
                val link = secondArg as InviteLink
                val context = fragment.context
                // When the fragment is detached nothing is copied, but the toast is still shown.
                if (context != null) {
                    context.copyToClipboard(link.data)
                }
                showToast("复制成功")
            }
            4 -> LoginPwdFragment.handleClick(firstArg as FragmentLoginPwdBinding, secondArg as LoginPwdFragment, v)
            5 -> {
                val dialog = firstArg as Dialog
                val runner = secondArg as PhoneActionRunner
                // The dialog actions here and below dismiss first, then run their follow-up, so
                // the dialog is gone before it runs.
                dialog.dismiss()
                runner.invoke()
            }
            6 -> {
                val dialog = firstArg as Dialog
                val timer = secondArg as UserBandCountDownTimer
                // The timer is cancelled along with the dialog so it stops ticking.
                // DialogUtils.isShowing is cleared to match the closed dialog.
                dialog.dismiss()
                timer.cancel()
                SerializationConverter.refreshBanStatus()
                DialogUtils.isShowing = false
            }
            7 -> {
                val dialog = firstArg as Dialog
                val dispatcher = secondArg as FragmentActionDispatcher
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
                val versionDialog = secondArg as AppVersionInfoDialog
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
                val task = secondArg as KeyLazyInitializer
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
                val managerAction = firstArg as GroupManagerAction
                val dialog = secondArg as Dialog
                // Actions 18 and 19 reverse the usual order: the action runs before the dialog is
                // dismissed.
                managerAction.invoke()
                dialog.dismiss()
            }
            19 -> {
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
            23 -> throttleClick()
            24 -> {
                val std = firstArg as JzvdStd
                val group = secondArg as LinearLayout
                // The clicked view's tag must be an Int index; a missing or non-Int tag throws.
                val index = v.tag as Int
                val dataSource = std.c
                dataSource.a = index
                // The position is captured before std.c is reassigned and std.s() runs, so std.g
                // receives the value from before the switch.
                val currentPosition = std.currentPositionWhenPlaying
                std.c = dataSource
                std.g = currentPosition
                std.s()
                std.g0.text = dataSource.c
                val current = std.c
                std.n0.text = current.c(current.a).toString()
                // 高亮当前选中的清晰度
                for (i in 0 until group.childCount) {
                    // Children are coloured by their position in group, so the TextViews must be
                    // in the same order as the indices stored in their tags.
                    if (i == std.c.a) {
                        (group.getChildAt(i) as TextView).setTextColor(Color.parseColor("#fff85959"))
                    } else {
                        (group.getChildAt(i) as TextView).setTextColor(Color.parseColor("#ffffff"))
                    }
                }
                std.o0?.dismiss()
            }
            else -> {
                val adapter = firstArg as LoopAdapter
                val holder = secondArg as LoopViewHolder
                val adapterPosition = holder.adapterPosition
                // An adapterPosition of -1 means the holder has no valid position, so the click is
                // dropped. Clicks are also dropped when no listener is set.
                if (adapter.clickListener != null && adapterPosition != -1) {
                    val realPosition = f_2.C(holder.adapterPosition, adapter.items.size)
                    adapter.clickListener?.onItemClick(realPosition, v)
                }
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
        val lastClickTime = v.getTag(R.id.last_click_time) as? Long
        // A view with no stored time counts as 0, so its first click always passes. The time is
        // stored only on accepted clicks, so ignored taps do not extend the window. Example:
        // accepted at 1000, a tap at 1400 is ignored, a tap at 1500 is accepted.
        if (currentTime - (lastClickTime ?: 0L) >= 500L) {
            v.setTag(R.id.last_click_time, currentTime)
            listener(v)
        }
    }
}
