/*
 * Profile-edit events are routed by the branch fixed at construction. The avatar tap and the
 * list-loaded branch cooperate through the activity's avatarList cache. The save branch delegates
 * to saveUserData, and the last branch applies the same non-empty draft filtering to an outgoing
 * request.
 */
package com.lormevio.qygf.ui.act.mine

import android.view.View
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.AvatarListRes
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.fragment.BottomSelectAvatarDialog
import app.wrapper.MultiTypeWrapper

// Branches: 0 avatar click, 1 save click, 2 avatar list loaded, else save request parameters

class ModifyMsgActionHandler(
    val activity: MineModifyMsgActivity,
    val branch: Int
) : (Any?) -> Unit
{

    override fun invoke(p1: Any?): Unit = when (branch)
{
    0 ->
    {
        val view = p1 as View
        if (activity.avatarList == null)
            // With no cached list, the list is loaded first and a branch 2 handler shows the
            // picker when it arrives, so the first tap still opens the dialog.
            activity.scopeNetLife { loadAvatarList(activity, ModifyMsgActionHandler(activity, 2)) }
        else BottomSelectAvatarDialog(activity.avatarList!!, MultiTypeWrapper(8, activity))
            .show(activity.supportFragmentManager, "avatar")
        Unit
    }
    1 ->
    {
        val view = p1 as View
        // Errors from the save run under the dialog scope go to branch 3 of
        // LoginFunctionDispatcher.
        activity.scopeDialog { saveUserData(activity) }.catch(LoginFunctionDispatcher(3))
        Unit
    }
    2 ->
    {
        val res = p1 as AvatarListRes
        // Reads the cached field instead of res; loadAvatarList only calls back after storing a
        // non-null value, so the dialog opens.
        if (activity.avatarList != null)
            BottomSelectAvatarDialog(activity.avatarList!!, MultiTypeWrapper(8, activity))
                .show(activity.supportFragmentManager, "avatar")
        Unit
    }
    else ->
    {
        val request = p1 as BodyRequest
    // Empty drafts are skipped, so those fields are not sent.
    if (activity.nameDraft.isNotEmpty())
        request.addQuery("nickName", activity.nameDraft)
    if (activity.sexDraft.isNotEmpty())
        request.addQuery("sex", activity.sexDraft)
    if (activity.birthdayDraft.isNotEmpty())
        request.addQuery("birthday", activity.birthdayDraft)
    if (activity.avatarDraft.isNotEmpty())
        request.addQuery("headImg", activity.avatarDraft)
        Unit
    }
}

}
