/*
 * Suspends until the group-save request returns, then runs exactly one follow-up. A non-empty
 * phoneId takes precedence over the success callback, and the dialog path runs only when both are
 * absent.
 */
package com.lormevio.qygf.ui.act

import android.view.LayoutInflater
import androidx.activity.ViewPostTask
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.databinding.DialogPhoneGroupModifySuccessBinding
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 保存用户分组，成功后：
 * phoneId 非空时提示并关闭页面；否则有 success 回调时提示并回调；
 * 都没有时弹出修改成功弹窗、刷新列表并在 1 秒后执行关闭任务。
 */
suspend fun CoroutineScope.saveUserGroupCoroutine(
    phoneId: String,
    activity: PhoneGroupManagerActivity,
    success: (() -> Unit)?,
    groupName: String,
    groupId: String
) {
    // If this awaited request throws, none of the branches below run.
    postRequestCoroutine(groupName, groupId, phoneId)
    if (phoneId.isNotEmpty()) {
        ToastUtils.show("更换成功")
        activity.finish()
    } else if (success != null) {
        ToastUtils.show("修改成功")
        success()
    } else {
        val binding = DialogPhoneGroupModifySuccessBinding.inflate(LayoutInflater.from(activity))
        val dialogBuilder = s_2(activity)
        dialogBuilder.c = binding
        dialogBuilder.d(AlignPosition.CENTER)
        dialogBuilder.a = true
        val dialog = dialogBuilder.b()
        // Taps anywhere on the dialog's root view go to a listener built with the dialog.
        binding.root.setOnClickListener(DialogDismissListener(dialog, 11))
        dialog.show()
        // The list is refreshed while the dialog is showing. The delayed task is posted on the
        // root view, so it runs on the main thread after about one second.
        activity.mViewBind.page.refreshing()
        activity.mViewBind.root.postDelayed(ViewPostTask(16, dialog), 1000L)
    }
}
