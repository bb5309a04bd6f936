package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.support.v4.media.session.jpeg
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityAdBinding
import com.lormevio.qygf.utils.ext.navigateToStartPage
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UrlRouter

class AdActivity : BasicVBActivity<ActivityAdBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)

        // Either extra may be absent, so banner and link can be null and are passed on unchecked.
        val banner = intent.getStringExtra("banner")
        val link = intent.getStringExtra("link")
        mViewBind.apply {
            ivBanner.jpeg(banner)

            val countDownTimer = AdCountDownTimer(this@AdActivity)

            countDownTimer.start()
            ivBanner.setOnClickListener {
                UrlRouter.openUrl(this@AdActivity, link, "")
                // Cancel after opening the link so the countdown stops once the banner is chosen.
                countDownTimer.cancel()
            }

            tvCountDown.setOnClick {
                // Cancel before leaving so the countdown stops running.
                countDownTimer.cancel()
                this@AdActivity.navigateToStartPage()
            }

        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
