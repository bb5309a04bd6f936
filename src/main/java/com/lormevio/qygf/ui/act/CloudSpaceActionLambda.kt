/*
 * Each instance runs one cloud-space action, fixed by its mode at construction, so every callback
 * needs its own instance. The actions share the activity's state: remainingSize is passed to the
 * upload screen, and emptyState is both what the delete check counts and what the ids query lists.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils

/**
 * Callbacks of [CloudSpaceActivity].
 * mode 0: open upload, 1: tab changed, 2: delete click, otherwise: add the ids query to a request.
 */
class CloudSpaceActionLambda(
    val activity: CloudSpaceActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Any mode other than 0, 1 or 2 expects arg to be a BodyRequest and adds ids as the
        // comma-joined ids of emptyState; for example, ids a and b give "a,b".
        when (mode) {
            0 -> {
                val freeSize = activity.remainingSize
                val intent = Intent(activity, PhoneFileUploadActivity::class.java)
                // The upload screen must read the free size under this same key string.
                intent.putExtra("params_key_cloud_space_free_size", freeSize)
                activity.startActivity(intent)
            }
            1 -> {
                // arg must be an Int here, or the cast throws ClassCastException.
                activity.currentTab = arg as Int
            }
            2 -> {
                // With nothing in emptyState only a toast is shown and no confirmation dialog
                // opens.
                if (activity.emptyState.isEmpty()) {
                    AppUtils.showToast("请先选择文件")
                } else {
                    // 调用删除
                    DialogUtils.showConfirmDialog(
                        activity,
                        R.drawable.ic_action_tip,
                        "提示",
                        "确认将这" + activity.emptyState.size + "个文件删除？",
                        "返回",
                        "确定",
                        positiveCallback = { CloudSpaceAction(activity, 2).invoke() }
                    )
                }
            }
            else -> {
                (arg as BodyRequest).addQuery(
                    "ids",
                    activity.emptyState.joinToString(",") { it.id }
                )
            }
        }
    }
}
