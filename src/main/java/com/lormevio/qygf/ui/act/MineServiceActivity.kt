package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MineServerRes
import com.lormevio.qygf.databinding.ActivityMineServiceBinding

/**
 * 联系客服：客服二维码、客服说明与群聊入口，数据来自商户设置。
 */
class MineServiceActivity : BasicTitleVBActivity<ActivityMineServiceBinding>() {

    /** 商户设置，加载完成前为 null */
    @JvmField
    var serverInfo: MineServerRes? = null

    companion object {
        /** 客服联系方式（二维码内容） */
        @JvmField
        var serviceContactText: String = ""

        /** 客服说明页链接 */
        @JvmField
        var serviceNoticeText: String = ""
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("联系客服")
        mViewBind.state.onRefresh(LambdaDispatcher(4, this, mViewBind)).showLoading()
    }

    /** 把客服二维码图片保存到相册；图片读取会阻塞，需在 IO 线程调用 */
    suspend fun saveQrImage(imageUrl: String) {
        SaveQrImageJob(imageUrl, this, this).execute()
    }
}
