/*
 * Base fragment that inflates the layout resource returned by layoutId and keeps the host activity
 * as an AppCompatActivity. Each time a view is created, it calls initView and then initData, so
 * subclasses can rely on their views existing before data loading starts.
 */
package com.lormevio.qygf.basic.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Description:    所有 Fragment 的基类。
 */
abstract class BaseFragment : Fragment() {
    lateinit var mActivity: AppCompatActivity

    open fun lazyLoadTime(): Long {
        return 300
    }

    private var isFirst = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity. mActivity is only
        // usable after onAttach has run.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            layoutId(),
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {

    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {}
}
