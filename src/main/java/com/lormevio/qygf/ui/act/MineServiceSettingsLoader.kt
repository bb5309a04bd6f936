/*
 * Fetches the merchant settings and stores them on the activity, then shows the content state. It
 * then fills the service screen: shared contact and notice text on the activity's companion, the
 * two QR views, an optional tip, and the click and long-click handlers. Every step after await
 * reads activity.serverInfo, so storing the result must come first.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import com.bumptech.glide.c_2
import com.drake.net.Post
import com.lormevio.qygf.bean.MineServerRes
import com.lormevio.qygf.databinding.ActivityMineServiceBinding
import com.lormevio.qygf.utils.ext.setOnClick
import kotlinx.coroutines.CoroutineScope

class MineServiceSettingsLoader(
    private val activity: MineServiceActivity,
    private val binding: ActivityMineServiceBinding
) {
    suspend fun load(scope: CoroutineScope) {
        val res = scope.Post<MineServerRes>("index/merchant-settings").await()
        activity.serverInfo = res
        binding.state.showContent()
        MineServiceActivity.serviceContactText = c_2.H(activity.serverInfo?.customerServiceCode)
        MineServiceActivity.serviceNoticeText = c_2.H(activity.serverInfo?.customerServiceUrl)
        binding.ivServiceLink.setOnClick(
            MineServiceClickListener(
                activity,
                0
            )
        )
        // Reads the shared contact text assigned above, so those assignments must stay before this
        // call.
        f_2.P(binding.ivQrCode, MineServiceActivity.serviceContactText, null, 6)
        binding.ivQrCodeRoot.setOnLongClickListener(
            ActivityLongClickListener(
                activity,
                0
            )
        )
        // When the note is null or empty, the tip view keeps whatever text it already had.
        if (!activity.serverInfo?.customerServiceNote.isNullOrEmpty()) {
            binding.tvServiceTip.text = c_2.H(activity.serverInfo?.customerServiceNote)
        }
        f_2.P(binding.ivChatGroupQrCode, activity.serverInfo?.chatGroupImageUrl, null, 6)
        binding.ivChatGroupCodeRoot.setOnClick(
            MineServiceClickListener(
                activity,
                1
            )
        )
    }
}
