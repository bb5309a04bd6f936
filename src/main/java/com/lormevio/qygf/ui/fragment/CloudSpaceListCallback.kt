/*
 * Serves three cloud space list callbacks, chosen by callbackKind: 0 refreshes the page, 1 binds
 * an item view, and any other value fills the list request's query.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.databinding.FragmentCloudSpaceListBinding

internal class CloudSpaceListCallback(
    private val fragment: CloudSpaceListFragment,
    private val binding: FragmentCloudSpaceListBinding,
    private val callbackKind: Int
) : Function1<Any, Any> {

    /**
     * Defaults callbackKind to 0, the page refresh case.
     */
    constructor(
        binding: FragmentCloudSpaceListBinding,
        fragment: CloudSpaceListFragment
    ) : this(fragment, binding, 0)

    override fun invoke(p1: Any): Any {
        return when (callbackKind) {
            0 -> CloudSpaceListFragment.onPageRefresh(binding, fragment, p1 as PageRefreshLayout)
            1 -> CloudSpaceListFragment.bindItemView(fragment, binding, p1 as BindingAdapter.BindingViewHolder)
            else -> {
                callback(p1 as BodyRequest)
                Unit
            }
        }
    }

    private fun callback(it: BodyRequest) {
        // 添加类型参数
        if (fragment.fileType.isNotEmpty()) {
            it.addQuery("type", fragment.fileType)
        }
        it.addQuery("page", binding.page.index)
        // Pages are requested ten items at a time, using the page index of binding.page.
        it.addQuery("limit", 10)
    }
}
