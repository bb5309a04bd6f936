/*
 * Builds the URL from the app.host system property, or from a default host when that property is
 * unset, then suspends in the given scope until the POST returns; PhoneGamePlayClickHandler with
 * code 5 configures the request.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

// Posts to the download-log endpoint and waits for the response.
class DownloadLogUploader(
    private val activity: PhoneGamePlayActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(lifecycleScope: CoroutineScope) {
        lifecycleScope.Post<EmptyBean>(
            System.getProperty("app.host", "https://api.example/") + "/yunplay/download-log",
            null,
            PhoneGamePlayClickHandler(5, activity)
        ).await()
    }
}
