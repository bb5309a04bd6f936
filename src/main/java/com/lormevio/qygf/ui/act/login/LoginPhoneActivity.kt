/*
 * Shows the phone login layout in status bar mode true and wires only the back button, to a
 * dispatcher that receives this activity.
 */
package com.lormevio.qygf.ui.act.login

import android.os.Bundle
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityLoginPhoneBinding
import com.lormevio.qygf.utils.ext.setOnClick

class LoginPhoneActivity : BasicVBActivity<ActivityLoginPhoneBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        mViewBind.ivBack.setOnClick(LoginActionDispatcher(0, this))
    }
}
