/*
 * Routes clicks from several screens through one listener. The action code picks a branch, and
 * target is cast to the type that branch expects, so pairing an action with the wrong target
 * throws a ClassCastException on click. The branches open the home or order detail screen, close
 * screens, toggle the logoff agreement checkbox, or cancel and resume a file upload.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.ActivitySettingLogoffConfirmBinding
import com.lormevio.qygf.ui.act.login.LoginResetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginSetPasswordActivity
import com.lormevio.qygf.ui.act.pay.OrderDetailActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderPaySuccessActivity
import com.lormevio.qygf.ui.act.setting.SettingLogoffConfirmActivity
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.widgets.FileUploadView

class ClickDispatcher(val action: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (action) {
            0 ->
                ((target) as GameMineActivity).apply {
                    val defaultIndex = GameMineActivity.DEFAULT_INDEX
                    val homeIntent = Intent(this, HomeActivity::class.java)
                    // HomeActivity always receives the fixed index 2, whatever DEFAULT_INDEX
                    // holds.
                    homeIntent.putExtra("index", 2)
                    startActivity(homeIntent)
                }
            1 -> ((target) as GameWebMineActivity).apply {
                val defaultIndex = GameWebMineActivity.DEFAULT_INDEX
                finish()
            }
            2 -> ((target) as LoginResetPwdActivity).apply {
                val defaultValue = LoginResetPwdActivity.DEFAULT_VALUE
                finish()
            }
            3 -> ((target) as LoginSetPasswordActivity).apply {
                val passwordRegex = LoginSetPasswordActivity.passwordRegex
                goToHome()
            }
            4 -> ((target) as PhoneOrderPaySuccessActivity).apply {
                val defaultValue = PhoneOrderPaySuccessActivity.DEFAULT_VALUE
                // The order number is read from this screen's own launch intent.
                val orderNum = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_order_num"))
                val detailIntent = Intent(this, OrderDetailActivity::class.java)
                detailIntent.putExtra("orderNum", orderNum)
                detailIntent.putExtra("orderType", 1)
                startActivity(detailIntent)
                // Finishing after startActivity takes the pay-success screen off the back stack,
                // so Back from order detail does not return to it.
                finish()
            }
            5 -> ((target) as ActivitySettingLogoffConfirmBinding).apply {
                val zero = SettingLogoffConfirmActivity.ZERO
                // Each click flips the selection state, so two clicks restore the original state.
                ivLogoffAgreement.isSelected = !ivLogoffAgreement.isSelected

            }
            8 -> ((target) as FileUploadView).apply {
                // A null uploadInfo, or any state other than the three handled below, falls
                // through to the empty else, and the click does nothing.
                when (uploadInfo?.uploadTaskState) {
                    UploadState.IN_PROGRESS -> {
                        // 正在上传：取消上传任务
                        val owner = context as? LifecycleOwner
                        val info = uploadInfo
                        info?.uploadFileName
                        owner.toString()
                        // Cancelling goes only through the task object. If uploadTask is null,
                        // nothing is cancelled.
                        info?.uploadTask?.cancel()
                    }

                    UploadState.PAUSED,
                    UploadState.FAILED -> {
                        // 已暂停 / 上传失败 -> 继续/重试
                        val owner = context as? LifecycleOwner
                        val info = uploadInfo
                        info?.uploadFileName
                        owner.toString()
                        if (info != null) {
                            // The old failure reason is cleared so the requeued item carries no
                            // stale reason.
                            info.uploadFailReason = ""
                            // The item is marked WAITING first and the queue is processed
                            // afterwards. owner is null when the view's context is not a
                            // LifecycleOwner, and it is passed on as it is.
                            FileOssHelper.updateState(info, UploadState.WAITING)
                            FileOssHelper.processQueue(owner)
                        }
                    }


                    else -> {
                    }
                }

            }
            // No screen passes another action; the dialog-state targets of 9 to 11 are not in this app.
            else -> {
            }

        }
    }
}
