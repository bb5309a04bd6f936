/*
 * Either refreshes the game web fragment's paging or fills the request for more games in an area,
 * using that area's id, the page and the limit. The mode is chosen by constructor argument order.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.databinding.FragmentGameWebBinding

//mode 0：刷新分页，其他：更多专区游戏请求参数
class GameWebCallback private constructor(@JvmField val mode: Int, @JvmField val fragment: GameWebFragment, @JvmField val binding: FragmentGameWebBinding):Function1<Any, Any?> {
    /**
     * Binding first gives mode 0 (refresh), and fragment first gives mode 1 (request parameters).
     */
    constructor(binding: FragmentGameWebBinding, fragment: GameWebFragment) : this(0, fragment, binding)

    constructor(fragment: GameWebFragment, binding: FragmentGameWebBinding) : this(1, fragment, binding)

    override fun invoke(p1: Any): Any? {
        return when (mode) {
            0 -> GameWebFragment.onRefreshPage(binding, fragment,p1 as PageRefreshLayout)
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("version_id", fragment.moreAreaGameId)
                    // The page index is read from the binding each time a request is built.
                    addQuery("page", binding.page.index)
                    addQuery("limit", 10)
                }
                Unit
            }
        }
    }
}
