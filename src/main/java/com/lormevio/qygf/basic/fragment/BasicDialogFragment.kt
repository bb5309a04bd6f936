/*
 * Base dialog fragment that obtains its view binding through ScreenHelper.withBindingClass. After
 * the view is created, it calls initView, createObserver, registorDefUIChange and initData in
 * sequence. It also offers helpers that resize or reposition the dialog's window, which only act
 * once the dialog and its window exist.
 */
package com.lormevio.qygf.basic.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.MultiActionCallback
import androidx.viewbinding.ViewBinding as ViewBindingBase

/**
 * Description:    DialogFragment基类
 */
abstract class BasicDialogFragment<VB : ViewBindingBase> : DialogFragment() {
    lateinit var mActivity: AppCompatActivity

    private var _binding: VB? = null

    val mViewBind: VB
        get() = _binding!!

    open fun lazyLoadTime(): Long {
        return 300
    }

    private var initialY = 0f
    private var currentY = 0f
    private var isFirst = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast to VB is unchecked. mViewBind throws NullPointerException until this assignment
        // has run.
        _binding = ScreenHelper.withBindingClass(
            this,
            MultiActionCallback(6, inflater, container)
        ) as VB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        initView(savedInstanceState)
        createObserver()
        registorDefUIChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onVisible()

    }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Sets the window width to the screen width minus the margin on both sides. For example, a
     * 1080 px screen with margin 48 gives 1080 - 96 = 984 px. Only the width changes, and nothing
     * happens while the dialog or its window is null.
     */
    fun setHorizontalMargin(margin: Int) {
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val width = screenWidth - (margin * 2)
            params.width = width

            // The params must be assigned back for the window to apply the changed width.
            window.attributes = params
        }
    }
    abstract fun createObserver()

    private fun registorDefUIChange() {}

    open fun initData() {}

    private fun onVisible() {}

    /**
     * The default -2 equals WRAP_CONTENT. The transparent background lets the content's own shape
     * show, and the window spans the full width anchored to the bottom edge.
     */
    fun setBottomStyle(height: Int = -2) {
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottomToTopAnim)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        }
    }
}
