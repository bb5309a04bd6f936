/*
 * Screen that runs a network check against a chosen cloud phone. The selected phone, the
 * CheckLinkHelper, the checking flag and the log text live in fields shared with the handlers the
 * screen wires up. Picking a phone goes through an activity result routed to DispatchListener, and
 * the start button goes through ClickActionHandler. Log text is written on the UI thread, and the
 * helper is destroyed along with the screen.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle

import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneNetCheckBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.smart.sdk.checklink.CheckLinkHelper
import app.ui.listener.DispatchListener

class PhoneNetCheckActivity : BasicTitleVBActivity<ActivityPhoneNetCheckBinding>() {

    var selectedPhone: PhoneInstance? = null
    var checkLinkHelper: CheckLinkHelper? = null
    val logBuilder = StringBuilder()
    @JvmField
    var checking: Boolean = true
    var lastLogContent: String = ""

    /**
     * Can be called from any thread; PhoneNetCheckLogPoster does the actual update once
     * runOnUiThread runs it.
     */
    fun appendLog(content: String) {
        runOnUiThread(PhoneNetCheckLogPoster(this, content))
    }

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    val phoneSelectLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            DispatchListener(4, this).onActivityResult(it)
        }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("云手机网络检测")
        mViewBind.apply {
            ivCheckStatus.isEnabled = false
            clPhoneSelect.setOnClick(CallbackDispatcher(22, this@PhoneNetCheckActivity))
            tvStart.setOnClick(ClickActionHandler(20, this@PhoneNetCheckActivity, this))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        checkLinkHelper?.destroy()
    }

}
