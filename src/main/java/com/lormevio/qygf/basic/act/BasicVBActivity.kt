/*
 * Minimal base that makes the subclass's VB binding root the content view. initDataBind is final
 * and always returns a view, so the layout id 0 from contentLayoutId is never used.
 */
package com.lormevio.qygf.basic.act

import android.view.View
import androidx.viewbinding.ViewBinding as ViewBindingBase
import com.bumptech.glide.ScreenHelper

abstract class BasicVBActivity<VB : ViewBindingBase> : BasicActivity() {
    lateinit var mViewBind: VB
    /** The binding, or null before initDataBind has run. */
    val _mViewBind: VB? get() = if (::mViewBind.isInitialized) mViewBind else null
    override fun contentLayoutId(): Int = 0
    final override fun initDataBind(): View {
        mViewBind = ScreenHelper.inflateBinding(this, layoutInflater) as VB
        return mViewBind.root
    }
}
