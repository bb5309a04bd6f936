/*
 * Settings-screen base that nests the subclass's VB binding inside a shared settings frame with a
 * back button and a title. initDataBind is final, so the content always comes from that frame, and
 * it sets the status bar mode before inflating.
 */
package com.lormevio.qygf.basic.act

import android.view.View
import androidx.viewbinding.ViewBinding as ViewBindingBase
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.databinding.ActivityBasicSettingBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * Desc: 简单设置的Activity
 *
 */
abstract class BasicSettingVBActivity<VB : ViewBindingBase> : BasicActivity() {
    lateinit var mViewBind: VB
    lateinit var mSettingBinding: ActivityBasicSettingBinding
    companion object{
        const val NO_LAYOUT = 0
    }

    /**
     * Never used, because initDataBind always returns a view.
     */
    final override fun contentLayoutId(): Int = NO_LAYOUT
    final override fun initDataBind(): View {
        statusBarMode(false)
        mViewBind = ScreenHelper.inflateBinding(this, layoutInflater) as VB
        mSettingBinding = ActivityBasicSettingBinding.inflate(layoutInflater)
        // mViewBind must exist before its root can be placed in the frame, which is why it is
        // inflated first.
        mSettingBinding.flSettingContent.addView(mViewBind.root)
        mSettingBinding.ivBack.setOnClick {
            finish()
        }
        return mSettingBinding.root
    }

    /**
     * Valid only after onCreate, since mSettingBinding is lateinit and assigned in initDataBind.
     */
    fun title(title: String?) {
        mSettingBinding.tvTitle.text = title
    }



}
