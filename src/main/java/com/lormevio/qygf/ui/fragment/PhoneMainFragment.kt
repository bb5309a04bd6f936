package com.lormevio.qygf.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lormevio.qygf.bean.RegisterRewardRes
import com.lormevio.qygf.bean.res.PhoneFirstOrder
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.utils.helper.PhoneListRefreshReason
import com.lormevio.qygf.utils.helper.VipLevelHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class PhoneMainFragment(
    layoutId: Int,
) : BaseHomeFragment(layoutId) {

    companion object {
        private const val AUTO_REFRESH_DELAY_MS = 3000L
    }

    suspend fun loadPhonePage(refreshReason: PhoneListRefreshReason) {
        LoadGradeListTask()
    }

    suspend fun CoroutineScope.PhoneOrderListRequest(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)? = null
    ) = Post<MutableList<PhoneFirstOrder>>(path, tag, block)

    fun RegisterRewardRequest(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)? = null
    ) = lifecycleScope.launch {
        Post<RegisterRewardRes>(path, tag, block).await()
        // 延迟后在主线程刷新页面
        launch {
            // Runs only after the reward request succeeds. If await throws, no refresh happens.
            // Otherwise refreshPage runs on main after 3000 ms.
            withIO { delay(AUTO_REFRESH_DELAY_MS) }
            withMain { refreshPage() }
        }
    }

    open fun refreshPage() = Unit

    protected fun LoadGradeListTask() {
        lifecycleScope.launch {
            try {
                val gradeCodeList = VipLevelHolder.gradeImages
                // Fetch the grade list only while the holder is empty. A failed request just logs,
                // leaving it empty so the next call retries.
                if (gradeCodeList.isEmpty()) {
                    val vipList = Post<MutableList<PhoneVipLevel>>("order/grade-list").await()
                    VipLevelHolder.updateVipLevels(vipList)
                }
            } catch (cancelEx: CancellationException) {
                // Rethrow cancellation so a lifecycle cancel is not swallowed by the generic catch
                // below.
                throw cancelEx
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


}
