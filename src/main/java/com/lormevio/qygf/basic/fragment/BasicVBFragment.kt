/*
 * ViewBinding-based fragment that replaces BaseFragment's layout inflation with a binding created
 * through ScreenHelper.withBindingClass. The binding lives from onCreateView to onDestroyView.
 */
package com.lormevio.qygf.basic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.utils.MultiActionCallback
import androidx.viewbinding.ViewBinding as ViewBindingBase

/**
 * Description:    ViewBinding 基类
 */
abstract class BasicVBFragment<VB : ViewBindingBase> : BaseFragment() {

    private var _binding: VB? = null

    val mViewBind: VB
        get() = _binding!!

    fun isBindingInitialized() = _binding != null

    /**
     * Returns 0 because onCreateView is overridden here, so BaseFragment never inflates this id.
     */
    override fun layoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScreenHelper.withBindingClass(
            this,
            MultiActionCallback(6, inflater, container)
        ) as VB
        return mViewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding the destroyed view while the fragment
        // instance survives. Until the next onCreateView, mViewBind throws, and
        // isBindingInitialized lets callers check first.
        _binding = null
    }
}
