package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding as ViewBindingBase
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding
import kotlinx.coroutines.launch

abstract class BasicVipLevelActivity<VB : ViewBindingBase> : BasicTitleVBActivity<VB>() {
    lateinit var mRootBinding: ActivityBasicVipLevelBinding
    companion object{
        const val NO_LAYOUT2 = 0
    }

    /**
     * Adds one more frame: the VB root sits inside mRootBinding.flContent, and that root goes into
     * the title frame's flContent.
     */
    final override fun initSceneBind(): View? {
        mRootBinding = ActivityBasicVipLevelBinding.inflate(layoutInflater)
        mRootBinding.flContent.addView(mViewBind.root)
        return mRootBinding.root
    }

    /**
     * Final. The loading step always hands onDataLoaded an empty list, so subclasses get no
     * options from here.
     */
    final override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mRootBinding.sceneState
            .onLoading {     lifecycleScope.launch {
                onDataLoaded(emptyList<Any?>())
            } }
            .showLoading()
    }


    abstract fun onDataLoaded(options: List<*>)

}
