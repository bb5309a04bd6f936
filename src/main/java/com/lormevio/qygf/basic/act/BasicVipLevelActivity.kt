/*
 * Title-bar base for VIP-level screens that nests the VB binding inside a root layout holding a
 * scene state view, and shows that view's loading state when content is initialised. Subclasses
 * receive the loaded levels through onDataLoaded instead of overriding onContentInit.
 */
package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding as ViewBindingBase
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding

abstract class BasicVipLevelActivity<VB : ViewBindingBase> : BasicTitleVBActivity<VB>() {
    lateinit var mRootBinding: ActivityBasicVipLevelBinding
    companion object{
        const val NO_LAYOUT2 = 0
    }

    /**
     * Runs from the parent's initDataBind after mViewBind is assigned, so mViewBind.root is ready
     * to add; the returned root then goes into the title layout's flContent.
     */
    final override fun initSceneBind(): View? {
        mRootBinding = ActivityBasicVipLevelBinding.inflate(layoutInflater)
        mRootBinding.flContent.addView(mViewBind.root)
        return mRootBinding.root
    }

    /**
     * Final. The loading step requests the VIP levels and hands them to onDataLoaded sorted by
     * level (AdapterSetupLambda case 0).
     */
    final override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        // The loading callback is registered before showLoading is called on the same scene state.
        mRootBinding.sceneState
            .onLoading(AdapterSetupLambda(mRootBinding, this, 0, savedInstanceState))
            .showLoading()
    }


    abstract fun onDataLoaded(options: List<PhoneVipLevel>)

}
