/*
 * Uploads the compressed image, then posts the upload result to save it as the customer avatar,
 * and afterwards marks the avatar as pending review on screen and in the profile screen's data.
 */
package com.lormevio.qygf.ui.fragment

import android.support.v4.media.session.f_2
import com.lormevio.qygf.bean.res.ReviewAvatar
import com.lormevio.qygf.databinding.FragmentBottomAvatarBinding
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity
import kotlinx.coroutines.CoroutineScope
import app.wrapper.MultiTypeWrapper

internal suspend fun CoroutineScope.avatarUploadCoroutine(
    compressPath: String?,
    binding: FragmentBottomAvatarBinding,
    dialog: BottomSelectAvatarDialog
) {
    val uploadResult = uploadImageRequest(
        path = "index/upload-img",
        tag = null,
        block = QueryParamSetter(compressPath, 11)
    ).await()
    // Runs only after the upload has completed, because its parameters are built from
    // uploadResult; a failed await throws and stops every step below.
    saveCustomerAvatarRequest(
        path = "user/customer-avatar",
        tag = null,
        block = LoginActionDispatcher(
            15,
            uploadResult
        )
    ).await()

    if (!compressPath.isNullOrEmpty()) {
        binding.tvAvatarContent.text = "待审核头像"

        f_2.P(binding.ivAvatarSelect, compressPath, null, 6)
        // The result callback wraps the profile edit screen that shows the pending avatar
        val mineMsgAct =
            (dialog.onResultCallBack as MultiTypeWrapper).target as MineModifyMsgActivity
        // An existing pending avatar is kept, and a null avatarList skips the assignment.
        if (mineMsgAct.avatarList?.reviewAvatar == null) {
            mineMsgAct.avatarList?.reviewAvatar = ReviewAvatar(compressPath)
        }
    }
}
