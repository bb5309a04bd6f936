/*
 * Fetches the opening ad on the IO dispatcher. It then either goes to the start page or opens
 * AdActivity with the banner and link and closes the current activity.
 */
package com.lormevio.qygf.utils.ext

import android.content.Intent
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.ui.act.AdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun BasicActivity.AdRequestSuspend() {
    val adBean = coroutineScope {
        async(Dispatchers.IO) {
            AdPostRequest(
                "index/open-ad",
                tag = null,
                block = null
            )
        }.await()
    }
    // A null reply or an empty banner skips the ad. An error thrown by the request is not caught
    // here, so neither branch runs.
    if (adBean == null || adBean.banner.isEmpty()) {
        navigateToStartPage()
    } else {
        val bannerUri = adBean.banner
        val link = adBean.url
        val intent = Intent(this@AdRequestSuspend, AdActivity::class.java)
        intent.putExtra("banner", bannerUri)
        intent.putExtra("link", link)
        startActivity(intent)
        // finish() keeps this activity off the back stack once the ad screen is open.
        finish()
    }
}
