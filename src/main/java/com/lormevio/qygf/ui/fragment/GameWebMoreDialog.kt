/*
 * Shows a bottom-sheet dialog for sharing one game's promotion page to WeChat, QQ, or the
 * clipboard. On open it downloads the game icon in the background into downloadBitmap and fills a
 * five-row list from contents. A row tap branches on its position. The two WeChat rows build a
 * request in shareToWx, which attaches the icon as a thumbnail only if the download has already
 * finished; the other rows share or copy the same URL from getGameWebPageUrl.
 */
package com.lormevio.qygf.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.media.session.P
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.FragmentGameWebMoreBinding
import com.lormevio.qygf.databinding.ItemShareBinding
import com.lormevio.qygf.utils.initSdk
import com.lormevio.qygf.utils.AppUtils.isPackageInstalled
import com.lormevio.qygf.utils.scaleAndCompress
import com.lormevio.qygf.utils.shareWebPage
import com.lormevio.qygf.utils.showToast
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.wxApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL

class GameWebMoreDialog(private val gameWebGame: GameWebGame) :
    BasicDialogFragment<FragmentGameWebMoreBinding>() {
    override fun createObserver() {

    }

    /**
     * The click handler picks the action by list position, so this order must match its branches:
     * index 0 and 1 for WeChat, 2 and 3 for QQ, 4 for copying. Reordering entries without changing
     * those branches would send taps to the wrong target.
     */
    private var contents = listOf(
        ShareItem("微信好友", R.drawable.ic_share_wx),
        ShareItem("朋友圈", R.drawable.ic_share_wx_post),
        ShareItem("QQ好友", R.drawable.ic_share_qq),
        ShareItem("QQ空间", R.drawable.ic_share_qq_zone),
        ShareItem("复制链接", R.drawable.ic_share_copy_link)
    )

    /**
     * Written by the coroutine started in initView and read by shareToWx. It stays null until the
     * download completes, and also when it fails with an IOException, so an early tap shares
     * without a thumbnail.
     */
    private var downloadBitmap: Bitmap? = null


    /**
     * The game id is put into the fixed template as text, so id 42 ends the URL with "id=42". All
     * three share paths and the copy action use this same URL.
     */
    private fun getGameWebPageUrl() =
        String.format("https://share.example/game/promotion?id=%s", gameWebGame.id.toString())

    override fun initView(savedInstanceState: Bundle?) {
        // 提前在IO线程中下载图片
        scopeNetLife {
            downloadBitmap = downloadBitmap(gameWebGame.gameIcon)
        }
        
        mViewBind.tvName.text = gameWebGame.name
        mViewBind.ivIcon.P(gameWebGame.gameIcon)
        mViewBind.tvNegative.setOnClick {
            dismiss()
        }
        mViewBind.rvList.linear().dividerSpace(22.designSizeToPx()).setup {
            addType<ShareItem>(R.layout.item_share)
            onBind {
                val binding = getBindingOrNull<ItemShareBinding>()
                if (binding != null) {
                    val shareItem = getModel<ShareItem>()
                    binding.tvName.text = shareItem.txt
                    binding.ivIcon.P(shareItem.icon)
                    binding.root.setOnClick {
                        // layoutPosition is the row's index in contents, which decides the branch
                        // below.
                        when (layoutPosition) {
                            0 -> {
                                // Stops with a toast when the WeChat package is missing, so no
                                // request is built for an app that is not there.
                                if (!isPackageInstalled("com.tencent.mm")) {
                                    showToast(getString(R.string.tip_install_wechat))
                                    return@setOnClick
                                }
                                shareToWx(this, 0) // WXSceneSession
                            }

                            1 -> {
                                if (!isPackageInstalled("com.tencent.mm")) {
                                    showToast(getString(R.string.tip_install_wechat))
                                    return@setOnClick
                                }
                                shareToWx(this, 1) // WXSceneTimeline
                            }

                            2 -> {
                                // Makes the same call as position 3 and differs only in the last
                                // flag. By the labels in contents, true goes with the QQ-friend
                                // row and false with the QQ-space row.
                                activity?.shareWebPage(
                                    gameWebGame.name,
                                    gameWebGame.gameIcon,
                                    getGameWebPageUrl(),
                                    true
                                )
                            }

                            3 -> {
                                activity?.shareWebPage(
                                    gameWebGame.name,
                                    gameWebGame.gameIcon,
                                    getGameWebPageUrl(),
                                    false
                                )
                            }

                            4 -> {
                                context.copyToClipboard(getGameWebPageUrl())
                                showToast("复制成功")
                            }
                        }
                    }
                }
            }
        }.models = contents
    }

    /**
     * Runs on the IO dispatcher, so the blocking connection and decode stay off the main thread.
     * use closes the stream, and the result of scaleAndCompress becomes the return value.
     */
    private suspend fun downloadBitmap(imageUrl: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            url.openConnection().getInputStream().use { inputStream ->
                // 转换成Bitmap
                val bitmap = BitmapFactory.decodeStream(inputStream)
                bitmap!!.scaleAndCompress()
            }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            null
        }
    }


    override fun onResume() {
        super.onResume()
        // Window attributes are set here rather than in initView because the dialog's window
        // exists once the fragment resumes. If there is no dialog, the safe calls skip this block.
        dialog?.window?.apply {
            // 设置透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
            // 设置显示在底部
            setGravity(Gravity.BOTTOM)

            // 设置动画
            setWindowAnimations(R.style.bottomToTopAnim)
            // 设置宽高
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun shareToWx(vh: BindingAdapter.BindingViewHolder, weixinType: Int) {
        val context = vh.context
        val title = gameWebGame.name
        val bitmap = downloadBitmap
        val webPageUrl = getGameWebPageUrl()

        // The SDK is initialised before wxApi is used. If wxApi is still null afterwards, sendReq
        // is skipped and nothing is sent.
        initSdk(context)
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = webPageUrl
        Log.e("ShareHelper", "分享微信，地址：$webPageUrl")
        val message = WXMediaMessage(webpageObject)
        message.title = title
        message.description = context.getString(R.string.tip_share_desc)
        if (bitmap != null) {
            // 缩略图以PNG字节数组传入
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bytes = stream.toByteArray()
            try {
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            message.thumbData = bytes
        }
        val req = SendMessageToWX.Req()
        // The current time in milliseconds is added to the prefix so each request gets its own
        // transaction string.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        // The scene is the weixinType passed from the click handler, 0 or 1, matching the row that
        // was tapped.
        req.scene = weixinType
        wxApi?.sendReq(req)
    }
}
