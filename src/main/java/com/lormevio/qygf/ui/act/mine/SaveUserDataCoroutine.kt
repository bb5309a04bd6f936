/*
 * Sends the non-empty profile drafts to user/save-user-data as query parameters and waits for the
 * response, then shows a toast and closes the activity.
 */
package com.lormevio.qygf.ui.act.mine

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveUserData(activity: MineModifyMsgActivity)
{
    Post<MutableList<EmptyBean>>("user/save-user-data")
    {
        if (activity.nameDraft.isNotEmpty())
            addQuery("nickName", activity.nameDraft)
        if (activity.sexDraft.isNotEmpty())
            addQuery("sex", activity.sexDraft)
        if (activity.birthdayDraft.isNotEmpty())
            addQuery("birthday", activity.birthdayDraft)
        if (activity.avatarDraft.isNotEmpty())
            addQuery("headImg", activity.avatarDraft)
    }.await()
    // Reached only if await returns normally; a failure skips the toast and finish and propagates
    // to the calling scope.
    ToastUtils.showToast("保存成功")
    activity.finish()
}
