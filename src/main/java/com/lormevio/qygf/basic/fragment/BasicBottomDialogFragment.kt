/*
 * Base bottom sheet dialog that creates its view binding through ScreenHelper.withBindingClass and
 * applies the BottomSheetDialog style. Once the view exists, it runs initView, createObserver and
 * initData in that order, so observers are registered against initialised views before data is
 * loaded.
 */
package com.lormevio.qygf.basic.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.ScreenHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.MultiActionCallback
import androidx.viewbinding.ViewBinding as ViewBindingBase

/**
 * Description:    BottomDialogFragment基类
 */
abstract class BasicBottomDialogFragment<VB : ViewBindingBase> : BottomSheetDialogFragment() {
    lateinit var mActivity: AppCompatActivity

    private var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView has assigned the binding. Nothing in
     * this class resets it to null afterwards.
     */
    val mViewBind: VB
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate, so the
        // custom theme reaches the sheet.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast to VB is unchecked because of erasure. A wrong binding type only fails where
        // mViewBind is used as VB.
        _binding = ScreenHelper.withBindingClass(
            this,
            MultiActionCallback(6, inflater, container)
        ) as VB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()

    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {

    }

    fun setHeight(height: Int) {}
}
