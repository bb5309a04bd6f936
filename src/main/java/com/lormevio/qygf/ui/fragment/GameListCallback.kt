/*
 * One function object either refreshes the game list's paging or fills its list request with the
 * tab id, page and limit. Which of the two it does depends on the constructor that built it.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.databinding.FragmentGameListBinding

//mode 0：刷新分页，其他：游戏列表请求参数
class GameListCallback private constructor(@JvmField val mode: Int, @JvmField val fragment: GameListFragment, @JvmField val binding: FragmentGameListBinding):Function1<Any, Any?> {
    /**
     * Argument order picks the mode: binding first gives mode 0 (refresh), and fragment first
     * gives mode 1 (request parameters).
     */
    constructor(binding: FragmentGameListBinding, fragment: GameListFragment) : this(0, fragment, binding)

    constructor(fragment: GameListFragment, binding: FragmentGameListBinding) : this(1, fragment, binding)

    override fun invoke(p1: Any): Any? {
        return when (mode) {
            0 -> GameListFragment.onRefreshPage(binding,fragment, p1 as PageRefreshLayout)
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("version_id", fragment.gameTabId)
                    // The page index is read from the binding at call time, so each request asks
                    // for whatever page is current then.
                    addQuery("page", binding.page.index)
                    addQuery("limit", 10)
                }
                Unit
            }
        }
    }
}
