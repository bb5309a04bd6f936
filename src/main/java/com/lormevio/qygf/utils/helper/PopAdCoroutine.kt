/*
 * Fetches the pop-up ads for a page type and shows only the first one, at most once per its
 * cycleHour interval, using a timestamp kept in shared preferences. Home-page ads go through
 * DialogQueue, and other pages show the dialog directly through AdPopupHolder. requestPagePopups
 * runs this inside a network scope tied to the owner's lifecycle.
 */
package com.lormevio.qygf.utils.helper

import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.HomePopAdRes
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.fragment.AdPopDialogFragment
import com.lormevio.qygf.utils.PrefsManager
import kotlinx.coroutines.CoroutineScope

/*
* 加载弹窗广告，并按展示间隔弹出
* */
suspend fun CoroutineScope.PopAdCoroutine(
    type: String,
    fragmentManager: FragmentManager
) {
    // await sits outside the try, so a failed request reaches the caller's catch in
    // requestPagePopups instead of the handler below.
    val popAdList = Post<MutableList<HomePopAdRes>>(
        "index/popop-ad",
        block = QueryParamSetter(type, 20)
    ).await()

    try {
        // An empty list means nothing to show, and the stored timestamp is left unchanged.
        if (popAdList.isEmpty()) {
            return
        }

        val ad = popAdList.first()
        val currentTime = System.currentTimeMillis()

        // 展示间隔
        val cycleDuration =
            if (ad.cycleHour.isEmpty()) 0L else ad.cycleHour.toInt() * 60 * 60 * 1000L

        // For example, cycleHour "2" gives 2 × 3,600,000 = 7,200,000 ms. A non-numeric value
        // throws and is caught below.
        val params = PrefsManager.getInstance().prefs

        // 获取上次展示的时间
        val lastShowTime = params.getLong("params_ad_pop_show_time", 0L)

        // 判断是否可以显示广告，首次不需要判断间隔
        if (lastShowTime == 0L || currentTime >= lastShowTime + cycleDuration) {
            // The time is saved before the already-showing check, so a skipped show still restarts
            // the interval.
            params.edit {
                // 记录本次展示时间
                putLong("params_ad_pop_show_time", currentTime)
            }

            //弹窗已显示
            if (AdPopupHolder.popDialog?.dialog?.isShowing == true) return

            if (type == "home") {
                // 首页弹窗交由队列展示
                DialogQueue.attachShowCallback(
                    0, UiActionDispatcher(
                        22,
                        ad,
                        fragmentManager
                    )
                )
            } else {
                // 首页外的广告弹窗，单独展示
                AdPopupHolder.popDialog = AdPopDialogFragment(ad)
                // Keeping the dialog in AdPopupHolder lets the check above see it on later calls.
                AdPopupHolder.popDialog?.show(fragmentManager, "ad_pop")
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Asks for the pop-up ad of a page (type, e.g. "home") and shows it as PopAdCoroutine decides; a
 * failed request shows nothing.
 */
fun LifecycleOwner.requestPagePopups(type: String, fragmentManager: FragmentManager) {
    // The scope ends with the owner's lifecycle, and the empty catch drops any failure.
    scopeNetLife {
        PopAdCoroutine(type, fragmentManager)
    }.catch { }
}
