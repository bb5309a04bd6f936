/*
 * Serves the phone order list fragment in three modes: refreshing its paging, binding an order
 * row, or filling the order list request with type, page and limit. The first two modes delegate
 * to static functions on the fragment.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.databinding.FragmentPhoneOrderListBinding

//mode 0：刷新分页，1：绑定订单项，其他：订单列表请求参数
class PhoneOrderListCallback private constructor(@JvmField val mode: Int, @JvmField val binding: FragmentPhoneOrderListBinding, @JvmField val fragment: PhoneOrderListFragment):Function1<Any, Any?> {
    /**
     * This constructor always picks mode 0. The other one takes the mode explicitly: 1 binds rows,
     * and any other value builds request parameters.
     */
    constructor(binding: FragmentPhoneOrderListBinding, fragment: PhoneOrderListFragment) : this(0, binding, fragment)

    constructor(fragment: PhoneOrderListFragment, binding: FragmentPhoneOrderListBinding, mode: Int) : this(mode, binding, fragment)

    override fun invoke(p1: Any): Any? {
        return when (mode) {
            0 -> PhoneOrderListFragment.onRefreshOrders(binding,fragment,p1 as PageRefreshLayout)
            1 -> PhoneOrderListFragment.onBindOrderItem(fragment, binding, p1 as BindingAdapter.BindingViewHolder)
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("type", fragment.orderType)
                    // The page index comes from the binding at call time, so it follows the
                    // current paging state.
                    addQuery("page", binding.page.index)
                    addQuery("limit", 10)
                }
                Unit
            }
        }
    }
}
