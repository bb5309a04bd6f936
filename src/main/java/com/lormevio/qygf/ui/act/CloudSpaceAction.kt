/*
 * Wraps one of three cloud-space click behaviours as a no-argument function, chosen by the mode
 * fixed at construction: open the usage agreement page, open the upload screen, or run the delete
 * coroutine inside a loading-dialog scope.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.BasicWebActivity

/**
 * 云空间点击 lambda 适配器。
 * mode 0 = 打开协议网页, mode 1 = 跳转上传页, 其他 = 带加载框执行 DeleteUploadLog。
 */
class CloudSpaceAction(
    val activity: CloudSpaceActivity,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Any mode other than 0 or 1 takes the delete path.
        when (mode) {
            0 -> BasicWebActivity.launch(
                activity,
                "示例云手机云空间使用协议",
                "https://docs.example/html/demo/yun_space.html"
            )
            1 -> activity.startActivity(
                Intent(activity, CLoudSpacePhoneFileUploadActivity::class.java)
            )
            else -> activity.scopeDialog { with(CloudSpaceDeleteUploadLog(activity)) { invoke() } }
                .catch(CaseDispatchLambda(2))
        }
    }
}
