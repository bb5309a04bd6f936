/*
 * Shows a swipeable carousel of invite posters fetched from the server, and lets the user preview
 * the tapped poster or save the current one to the gallery. initView sets up the BannerViewPager,
 * wires the tap, save and retry handlers, then calls requestBanner. requestBanner either fills the
 * pager or switches the status views to a failure state with a retry button. Retry restores the
 * loading views before requesting again. saveImageToGallery downloads the poster at the pager's
 * current position on an IO dispatcher and reports the result by toast.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import androidx.viewpager2.widget.ViewPager2
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.luck.picture.lib.basic.PictureSelectionPreviewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.InviteBanner
import com.lormevio.qygf.databinding.FragmentInviteBannerBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.BannerItemBinder
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class InviteBannerFragment : BasicVBFragment<FragmentInviteBannerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The cast gives the pager its item type, so data[position].image reads an InviteBanner
        // field.
        val bannerView = mViewBind.bannerView as BannerViewPager<InviteBanner>
        bannerView.run {
            setAdapter(BannerItemBinder(4))
            // Registering the pager as an observer lets it react to this fragment's lifecycle
            // events.
            lifecycle.addObserver(this)
            setRevealWidth(6.designSizeToPx())
            setScrollDuration(0)
            disallowParentInterceptDownEvent(false)
            // Opens the tapped poster in the full-screen preview
            setOnPageClickListener { _, position ->
                val medias = arrayListOf(LocalMedia().apply { path = data[position].image })
                val selector = PictureSelector.create(context as Activity)
                val previewModel = PictureSelectionPreviewModel(selector)
                previewModel.setImageEngine(AppUtils.imageEngine)
                // The list holds only the tapped poster, so the preview opens at index 0 with
                // nothing to swipe to.
                previewModel.startActivityPreview(0, false, medias)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // create() applies the settings above, so every configuration call must come before
            // it; the pages arrive later through refreshData.
            create()
        }
        mViewBind.tvSave.setOnClick {
            val url = bannerView.run {
                data[bannerView.currentItem].image
            }
            // The context is null once the fragment is detached, and then the save is skipped.
            context?.let { saveImageToGallery(it, url) }
        }
        mViewBind.tvRetry.setOnClick {
            mViewBind.ivLoading.show()
            mViewBind.ivError.hide()
            mViewBind.tvStatus.setText("加速生成中，请稍等……")
            mViewBind.tvRetry.hide()
            mViewBind.tvSave.show()
            // The views were first set back to the loading state, so a second failure can flip
            // them to the error state again.
            requestBanner(bannerView)
        }
        requestBanner(bannerView)
    }

    private fun requestBanner(bannerViewPager: BannerViewPager<InviteBanner>) {
        // scopeNetLife ties the request to this fragment's lifecycle, so it is cancelled when the
        // fragment goes away.
        scopeNetLife {
            val data = Post<MutableList<InviteBanner>>("user/user-invite-photo").await()
            bannerViewPager.refreshData(data)
            mViewBind.tvSave.setEnabled(true)
        }.catch {
            catchResError(it)
            // The failure state hides Save and shows Retry, so the user cannot save while no
            // posters are loaded.
            mViewBind.ivLoading.hide()
            mViewBind.ivError.show()
            mViewBind.tvStatus.setText("海报生成失败，请重试")
            mViewBind.tvRetry.show()
            mViewBind.tvSave.hide()
        }
    }

    private fun saveImageToGallery(context: Context, imageUrl: String) {
        // scopeDialog shows a loading dialog while the block runs; the IO dispatcher keeps the
        // download and insert off the main thread.
        scopeDialog(dispatcher = Dispatchers.IO) {
            try {
                val url = URL(imageUrl)
                val connection = url.openConnection()
                val inputStream = connection.getInputStream()
                // use closes the stream after decoding; decodeStream returns null when the bytes
                // are not a decodable image.
                val imageBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                val contentResolver: ContentResolver = context.contentResolver
                val insertImageUrl = MediaStore.Images.Media.insertImage(
                    contentResolver,
                    imageBitmap,
                    "${getString(R.string.app_name)}邀请活动",
                    "${getString(R.string.app_name)}邀请活动"
                )
                // Throwing here sends a failed decode or a failed insert to the same failure toast
                // as a network error.
                if (imageBitmap == null || insertImageUrl == null) throw IllegalStateException()
                // Toasts must be shown on the main thread, so the coroutine switches back from IO
                // for both messages.
                withContext(Dispatchers.Main) {
                    AppUtils.showToast("图片已保存至您的相册")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    AppUtils.showToast("图片保存相册失败,请截屏保存")
                }
            }
        }
    }
}
