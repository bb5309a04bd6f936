/*
 * Posts an account logoff request built from the phone and verified code, waits for it, then opens
 * the logoff success screen and closes the verify screen.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Context
import android.content.Intent
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import kotlinx.coroutines.CoroutineScope

class LogoffVerifyContinuation(
    private val activity: SettingLogoffCodeVerifyActivity,
    private val phone: String,
    private val code: String
) {
    /**
     * Declared as an extension operator, so it is called on a CoroutineScope receiver. A failing
     * request stops before any navigation.
     */
    suspend operator fun CoroutineScope.invoke() {
        val requestListener = RequestParamsInitializer(
            8,
            phone,
            code
        )
        Post<MutableList<EmptyBean>>(
            "user/user-logoff-create",
            null,
            requestListener
        ).await()
        val context: Context = activity
        context.startActivity(Intent(context, SettingLogoffSuccessActivity::class.java))
        activity.finish()
    }
}
