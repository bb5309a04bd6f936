/*
 * Shows a weekly sign-in dialog built from the SignInWeekDetails passed to the constructor. It
 * draws a progress bar of reward nodes and a grid of day items, and lets the user post a sign-in.
 * Tapping the button first makes sure a session user exists, restoring it from the saved
 * params_user JSON, and sends users without identityFlag to CertificationActivity instead. Success
 * and failure both dismiss this dialog and open SignInResultDialogFragment with data from
 * getSignInResult. isSignedRequest links the click path to onDismiss: once a request starts,
 * dismissing no longer advances DialogQueue.
 */
package com.lormevio.qygf.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.SignInResult
import com.lormevio.qygf.bean.SignInWeekDetails
import com.lormevio.qygf.bean.res.SignInDayInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.FragmentSignInDialogBinding
import com.lormevio.qygf.databinding.ItemSignInStatusBinding
import com.lormevio.qygf.ui.act.CertificationActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.DialogQueue
import com.lormevio.qygf.utils.helper.SessionManager
import com.lormevio.qygf.widgets.FailureInfo

class SignInDialogFragment(private val signInWeekDetails: SignInWeekDetails = SignInWeekDetails()) :
    BasicDialogFragment<FragmentSignInDialogBinding>() {

    /**
     * Set to true as soon as a sign-in request starts; onDismiss reads it to decide whether to
     * hand over to the next queued dialog.
     */
    var isSignedRequest: Boolean = false

    // 构造 SignInResult 的辅助方法
    private fun getSignInResult(statusCode: String, statusMsg: String = ""): SignInResult {
        val signInResult = SignInResult()
        val list = ArrayList<SignInDayInfo>()

        // Builds the result from today's entry of signInWeekDetails, whose signIn field is
        // overwritten here. With "1" the list holds today with signIn 1, plus the accumulate entry
        // when it is not null. Any other code gives only today with signIn 3 and sets statusMsg,
        // which the failure path leaves as the empty default.
        signInResult.statusCode = statusCode
        val signInDayInfo = signInWeekDetails.getTodaySignInfo()
        if (statusCode == "1") {
            signInDayInfo.signIn = 1
            list.add(signInDayInfo)
            val accumulateSignInfo = signInWeekDetails.accumulateSignInfo
            accumulateSignInfo?.let { list.add(it) }
        } else {
            signInDayInfo.signIn = 3
            list.add(signInDayInfo)
            signInResult.statusMsg = statusMsg
        }
        signInResult.data = list
        return signInResult
    }

    /**
     * Runs first in initView; every call goes through dialog?. so nothing happens when no dialog
     * is attached.
     */
    private fun layoutAttrs() {
        // 设置对话框的背景透明
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置窗口居中显示
        dialog?.window?.setGravity(Gravity.CENTER)
        // 点击外部不关闭
        dialog?.setCanceledOnTouchOutside(false)
        // 设置水平边距
        setHorizontalMargin(15.designSizeToPx)
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // 初始化布局属性
        layoutAttrs()

        val signInList = signInWeekDetails.signInWeekList
        val signInDays = signInWeekDetails.signInDays
        val isTodaySignIn = signInWeekDetails.isTodaySignIn

        // Marks the first signInDays entries as signed. Example: seven entries with signInDays 3
        // give indices 0 to 2 code 2 and level 0, and indices 3 to 6 code 1 and level 1. A signed
        // node shows "已领取" only when its reward-hours text is non-empty.
        val nodeList = signInList.mapIndexed { index, info ->
            FailureInfo().also { nodeInfo ->
                val isSign = index < signInDays
                nodeInfo.title = info.getAccumulateRewardHours()
                nodeInfo.code = if (isSign) 2 else 1
                nodeInfo.level = if (isSign) 0 else 1
                nodeInfo.message =
                    if (isSign && info.getAccumulateRewardHours().isNotEmpty()) "已领取" else ""
            }
        }.toMutableList()

        // 设置今日签到状态
        if (isTodaySignIn) {
            // When today is already signed the button is disabled, so its click handler cannot
            // start a second request.
            mViewBind.tvSignIn.isEnabled = false
            mViewBind.tvSignIn.text = "今日已签到    奖励已发放"
        } else {
            mViewBind.tvSignIn.isEnabled = true
            mViewBind.tvSignIn.text = "立即签到"
        }
        // 设置各种点击事件
        mViewBind.tvSignInDesc.setOnClick {
            // The description panel and the data panel swap visibility, and the close icon is
            // hidden while the description shows, so the user returns through tvDescDone.
            mViewBind.llDescRoot.show()
            mViewBind.llSignInDataRoot.hide()
            mViewBind.ivSignInClose.hide()
        }
        mViewBind.tvDescDone.setOnClick {
            mViewBind.llDescRoot.hide()
            mViewBind.llSignInDataRoot.show()
            mViewBind.ivSignInClose.show()
        }
        mViewBind.ivSignInClose.setOnClick {
            dismiss()
        }

        mViewBind.modeProgressView.setNodeList(nodeList)

        // Lays the day items out in rows centred horizontally.
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }

        mViewBind.rvSignIn.layoutManager = layoutManager


        // 签到日列表
        mViewBind.rvSignIn.setup {
            addType<SignInDayInfo>(R.layout.item_sign_in_status)
            onBind {
                val model = getModel<SignInDayInfo>()
                getBindingOrNull<ItemSignInStatusBinding>()?.signInStatusView?.setData(model)
            }
        }.models = signInList


        // 签到按钮点击事件
        mViewBind.tvSignIn.setOnClick {
            // The user is restored from the stored params_user JSON only when the session has
            // none, so the identity check below can see it.
            context?.let { ctx ->
                if (SessionManager.getUserInfo()==null) {
                    var  paramsUser = PrefsManager.getInstance().getString("params_user")
                    paramsUser?.let {
                        SessionManager.userInfo = GsonUtils.fromJson(paramsUser, UserInfo::class.java)
                    }
                }
                // A missing user, or one whose identityFlag is false, stops here and opens
                // CertificationActivity; no request is sent.
                if (SessionManager.getUserInfo() == null || !SessionManager.getUserInfo()!!.identityFlag) {
                    // 需要实名认证
                    AppUtils.showToast("您的账号未实名认证，无法进行签到，请前往完成实名信息认证")
                    // 跳转到实名认证页面
                    Intent(ctx, CertificationActivity::class.java)
                        .also { ctx.startActivity(it) }

                    return@setOnClick
                }
            }

            // 已认证，继续签到流程
            scopeDialog {
                // Set before the request so that the dismiss calls below, on both success and
                // failure, skip the dialog queue.
                isSignedRequest = true

                // 签到请求
                Post<EmptyBean>("signin/set-sign-in").await()
                // Reached only when the post did not throw.
                val signInResult = getSignInResult("1")
                dismiss()

                // 显示成功提示
                SignInResultDialogFragment(signInResult).show(parentFragmentManager,"SignInResultDialogFragment")
            }.catch{
                // A ResponseException supplies its tag as the status code; any other error uses
                // "-3". Unlike the success path, the result dialog is shown before this one is
                // dismissed.
                it.message
                handleError(it)
                // 签到失败，显示失败提示
                val signInResult = getSignInResult(if (it is ResponseException) it.tag.toString() else "-3")
                // 显示失败提示
                SignInResultDialogFragment(signInResult).show(parentFragmentManager,"SignInResultDialogFragment")
                // 关闭对话框
                dismiss()
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dialog closed without a sign-in attempt, such as through the close icon, advances the
        // dialog queue; after an attempt the queue is left as it is.
        if (!isSignedRequest) {
            DialogQueue.removeAndShowNext(10)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
