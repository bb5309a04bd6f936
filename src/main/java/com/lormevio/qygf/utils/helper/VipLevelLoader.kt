/*
 * Fetches the list of VIP grades, stores it in VipLevelHolder, then shows the image mapped to the
 * given level name in the ImageView. A plain background drawable is used when the name has no
 * image.
 */
package com.lormevio.qygf.utils.helper

import android.support.v4.media.session.f_2
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.R
import kotlinx.coroutines.CoroutineScope

object VipLevelLoader {

    /**
     * 加载 VIP 等级列表并回显图标
     *
     * @param vipLevelName 当前用户 VIP 等级名称
     * @param imageView 等级图标 ImageView
     */
    suspend fun CoroutineScope.load(
        vipLevelName: String,
        imageView: ImageView,
    ) {
        val gradeList = Post<MutableList<PhoneVipLevel>>("order/grade-list").await()
        // An empty list leaves both the holder and the image untouched.
        if (gradeList.isNotEmpty()) {
            VipLevelHolder.updateVipLevels(gradeList)
            val name = c_2.H(VipLevelHolder.gradeImages[vipLevelName])
            if (name.isEmpty()) imageView.setImageResource(R.drawable.shape_vip_bg)
            else f_2.P(imageView, name, null, 6)
        }
    }
}
