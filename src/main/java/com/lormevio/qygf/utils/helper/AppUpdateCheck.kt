/*
 * Asks the server whether a newer build exists by posting the installed version name. If so, it
 * shows an update dialog with the new version and release notes. The confirm button hands the
 * download URL to showDownloadDialog. The cancel button and the no-update path both release slot
 * 20 of DialogQueue. Because checkUpdate is a suspend extension on CoroutineScope, it must be
 * called from inside a coroutine scope.
 */
package com.lormevio.qygf.utils.helper

import android.app.Activity
import android.view.LayoutInflater
import com.bumptech.glide.manager.s_2
import com.drake.net.Post
import com.lormevio.qygf.BuildConfig
import com.lormevio.qygf.bean.res.AppUpdateRes
import com.lormevio.qygf.databinding.DialogAppUpdateBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.hide
import kotlinx.coroutines.CoroutineScope

/**
 * 应用更新检查工具
 *
 * 通过 POST `index/app-renew` 向服务器查询最新版本信息。
 * 若检测到新版本（`renewFlag == true`），弹出居中的更新弹窗供用户操作。
 */
object AppUpdateCheck {

    /**
     * 检查应用是否需要更新
     *
     * 调用接口获取最新版本信息，若有新版本则弹出更新对话框。
     * 点击任一按钮都会关闭弹窗并执行对应的回调。
     *
     * @param activity 用于展示更新弹窗的宿主 Activity
     */
    suspend fun CoroutineScope.checkUpdate(activity: Activity) {
        // await suspends until the response has been parsed into AppUpdateRes; only after that is
        // renewFlag checked.
        val res = Post<AppUpdateRes>("index/app-renew") {
            json("version" to BuildConfig.VERSION_NAME)
        }.await()
        GsonUtils.toJson(res)

        if (res.renewFlag) {
            val onCancel = {
                DialogQueue.removeAndShowNext(20)
            }
            val onConfirm = {
                showDownloadDialog(activity, res.url)
            }

            val binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(activity))
            val dialog = s_2(activity).apply {
                c = binding
                d(AlignPosition.CENTER)
                a = false
            }.b()
            // The version gets a "v" prefix, so a newVersion of "2.1.0" displays as "v2.1.0".
            binding.tvNewVersion.text = "v${res.newVersion}"
            binding.tvContent.text = res.content

            // On a forced update the cancel button is hidden, so the DialogQueue slot is only
            // released through the cancel or no-update paths.
            if (res.isForceUpdate) {
                binding.tvNegative.hide()
            }

            binding.tvNegative.setOnClickListener {
                dialog.dismiss()
                onCancel()
            }
            // The dialog is dismissed before onConfirm runs, so the update dialog is gone when the
            // download dialog opens.
            binding.tvPositive.setOnClickListener {
                dialog.dismiss()
                onConfirm()
            }
            dialog.show()
        } else {
            // Both this no-update path and the cancel button release the update slot (20) of the
            // dialog queue, so the next queued dialog shows in either case.
            DialogQueue.removeAndShowNext(20)
        }
    }
}
