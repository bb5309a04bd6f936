/*
 * Sends one batch operation request for the apps selected in PhoneBatchAppSelectActivity, then
 * shows a confirmation prompt through onPhoneAuthorize after the server answers.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.onPhoneAuthorize
import kotlinx.coroutines.CoroutineScope

class BatchOperateLoader(private val activity: PhoneBatchAppSelectActivity) {

    suspend fun execute(scope: CoroutineScope) {
        val extra = activity.extraLazy.value
        // Package names are joined by commas with no spaces, so apps a.b and c.d give "a.b,c.d".
        // An empty selection sends an empty string.
        val instanceIds = activity.selectedApps.joinToString(",") { it.packageName }
        val handler: BodyRequest.() -> Unit = {
            json("instance_code" to extra, "package_name" to instanceIds, "type" to activity.actionType)
        }
        // await suspends until the response arrives. If the request throws, the exception leaves
        // execute and no prompt is shown.
        scope.Post<String>("appoperation/operate-app", block = handler).await()
        val defaultCode = PhoneBatchAppSelectActivity.defaultCode
        onPhoneAuthorize(activity,
            R.drawable.ic_action_tip,
            "\u63d0\u793a",
            "\u64cd\u4f5c\u5df2\u63d0\u4ea4\uff0c\u786e\u8ba4\u5c06\u4e8e1-2\u5206\u949f\u5185\u6267\u884c\uff0c\u82e5\u672a\u6b63\u5e38\u6267\u884c\uff0c\u8bf7\u81ea\u884c\u8fdb\u5165\u8bbe\u5907\u8fdb\u884c\u64cd\u4f5c\u3002",
            "", "\u786e\u8ba4",
            supplier = PhoneBatchSelectSupplier(activity, 0)
        )
    }
}
