/*
 * Shows an ad image as a centred pop-up over a transparent window. initView reads the ad passed to
 * the constructor and loads its image into ivAd. The image opens the ad link when the ad has one,
 * and both the close icon and the root layout dismiss the dialog. onStart then sizes the window to
 * its content and centres it.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.res.HomePopAdRes
import com.lormevio.qygf.databinding.DialogAdPopBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UrlRouter

/**
 * The ad data arrives through the constructor, and every view set up below reads it. Made again
 * by the system (a rotation, a restored process) it has no ad, and closes.
 */
class AdPopDialogFragment(private var adPopRes: HomePopAdRes? = null) :
    BasicDialogFragment<DialogAdPopBinding>() {

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no ad, the dialog dismisses before any view is bound, so none of the setup below
        // runs.
        val adPopRes = adPopRes ?: return dismiss()
        // 使用Glide加载广告图片
        context?.let {
            Glide.with(it)
                .load(adPopRes.img)
                .listener(AdPopLoadListener(mViewBind))
                .into(mViewBind.ivAd)
        }

        // 设置广告图片点击事件（如果有链接）
        if (adPopRes.link.trim().isNotEmpty()) {
            mViewBind.ivAd.setOnClick {
                context?.let {
                    UrlRouter.openUrl(it, adPopRes.link, adPopRes.name)
                }
            }
        }

        // 设置关闭按钮点击事件
        mViewBind.ivClose.setOnClick {
            dismiss()
        }

        // 设置点击根布局关闭
        mViewBind.clRoot.setOnClick {
            dismiss()
        }
    }

    private fun adjustDialogSize() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // 设置Dialog大小为自适应内容
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Window setup waits for onStart because the dialog and its window exist by then.
     * adjustDialogSize quietly returns if either is null.
     */
    override fun onStart() {
        super.onStart()
        adjustDialogSize()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.CENTER)
    }
}
