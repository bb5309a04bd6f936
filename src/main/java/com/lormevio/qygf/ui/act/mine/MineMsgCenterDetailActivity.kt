/*
 * Shows a message detail in a web view, starting with a loading state. The page's refresh calls
 * AdapterSetupLambda with this activity, the binding, 5 and the msgId read from the intent.
 */
package com.lormevio.qygf.ui.act.mine

import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.c_2
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityMineMsgCenterDetailBinding

class MineMsgCenterDetailActivity : BasicTitleVBActivity<ActivityMineMsgCenterDetailBinding>() {

    companion object {
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("消息详情")
        val msgId = c_2.H(intent.getStringExtra("msgId"))
        val binding = mViewBind
        val webView = binding.webView
        // A transparent web view lets the layout behind it show through the loaded content.
        webView.setBackgroundColor(Color.TRANSPARENT)
        binding.page.onRefresh(AdapterSetupLambda(this, binding, 5, msgId)).showLoading()
    }
}
