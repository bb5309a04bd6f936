/*
 * Shows the outcome of a sign-in in a centered dialog. On success it shows the cloud-phone hours
 * granted and a launch button; on failure it shows the reason. Whichever way it is closed, it
 * hands control back to DialogQueue so the next queued dialog can appear.
 */
package com.lormevio.qygf.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.SignInResult
import com.lormevio.qygf.databinding.FragmentSignInResultDialogBinding
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.DialogQueue

/**
 * Built with the sign-in result as a constructor argument; initView reads only this field. Made
 * again by the system (a rotation, a restored process) it has no result, and closes.
 */
class SignInResultDialogFragment(private val signInResult: SignInResult? = null) :
    BasicDialogFragment<FragmentSignInResultDialogBinding>() {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val signInResult = signInResult ?: return dismiss()
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            // Width comes from the 248 design size passed to designSizeToPx, and height wraps the
            // content.
            setLayout(designSizeToPx(248), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mViewBind.ivClose.setOnClick { dismiss() }
        val data = signInResult.data
        // With no day entries the layout keeps its default text, and only the close button is
        // wired.
        if (data.isEmpty()) {
            return
        }
        // One entry is today's single reward. A second or later entry means there is also an
        // accumulated reward, taken from the last entry and shown in its own row.
        val hasAccumulate = data.size > 1
        mViewBind.llAccumulateRoot.setVisible(hasAccumulate)
        mViewBind.signInSingleView.bindDayInfo(data.first(), false)
        if (hasAccumulate) {
            mViewBind.signInAccumulateView.bindDayInfo(data.last(), true)
        }
        if (signInResult.statusCode == "1") {
            //签到成功
            mViewBind.tvTitle.text = "签到成功"
            mViewBind.tvTitle.setTextColor(resources.getColor(R.color.color_e50000))
            // The total is divided by 60 for the hour count. For example, time 60 plus
            // accumulateTime 120 gives 180, which shows as 3 hours.
            val totalTime = if (hasAccumulate) {
                data.first().time + data.last().accumulateTime
            } else {
                val time = data.first().time
                mViewBind.tvDesc.text = ""
                time
            }
            mViewBind.tvDesc.text = (totalTime / 60).toString() + "小时云手机已自动发放"
            mViewBind.tvConfirm.text = "立即启动"
            // On success the close and confirm buttons both go through signedNext, but only
            // confirm may open HomeActivity. This replaces the plain dismiss set earlier on
            // ivClose.
            mViewBind.ivClose.setOnClick {
                signedNext(false)
            }
            mViewBind.tvConfirm.setOnClick {
                signedNext(true)
            }
        } else {
            //签到失败
            val desc = when (signInResult.statusCode) {
                "-1" -> "今日已签到"
                "-2" -> "设备都被占用啦"
                "-3" -> "网络连接失败"
                else -> signInResult.statusMsg
            }
            // The codes -1, -2 and -3 get fixed messages, and any other code shows the server's
            // statusMsg.
            mViewBind.tvDesc.text = desc
            mViewBind.tvTitle.setTextColor(resources.getColor(R.color.black))
            mViewBind.tvTitle.text = "签到失败"
            mViewBind.tvConfirm.text = "稍后再试试"
            // On failure both buttons just close the dialog, and ivClose keeps its earlier dismiss
            // handler.
            mViewBind.tvConfirm.setOnClick {
                dismiss()
            }
        }
    }

    /**
     * If the host is a PhoneMainFragment whose page is visible, it refreshes that page in place
     * and closes, whatever isConfirm is. Otherwise confirm opens HomeActivity with index 0 and
     * close only dismisses.
     */
    fun signedNext(isConfirm: Boolean) {
        if (parentFragment is PhoneMainFragment && (parentFragment as PhoneMainFragment).isPageVisible()) {
            (parentFragment as PhoneMainFragment).refreshPage()
            dismiss()
            return
        }
        if (isConfirm) {
            // If the fragment is detached, context is null, so there is no navigation but the
            // dialog is still dismissed.
            context?.let {
                val intent = Intent(it, HomeActivity::class.java)
                intent.putExtra("index", 0)
                it.startActivity(intent)
            }
        }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the early dismiss when no result was given, so the
        // queue always moves on.
        DialogQueue.removeAndShowNext(10)
    }

}
