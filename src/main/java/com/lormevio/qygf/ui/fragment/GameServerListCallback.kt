/*
 * Either refreshes the server list dialog's paging or fills the server list request for the
 * fragment's game. The mode is chosen by constructor argument order.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.databinding.FragmentGameServerListDialogBinding

//mode 0：刷新分页，其他：区服列表请求参数
class GameServerListCallback private constructor(@JvmField val mode: Int, @JvmField val fragment: GameServerListDialogFragment, @JvmField val binding: FragmentGameServerListDialogBinding):Function1<Any, Any?> {
    /**
     * Binding first gives mode 0, which refreshes the list. Fragment first gives mode 1, which
     * sets the request parameters.
     */
    constructor(binding: FragmentGameServerListDialogBinding, fragment: GameServerListDialogFragment) : this(0, fragment, binding)

    constructor(fragment: GameServerListDialogFragment, binding: FragmentGameServerListDialogBinding) : this(1, fragment, binding)

    override fun invoke(p1: Any): Any? {
        return when (mode) {
            0 -> GameServerListDialogFragment.onRefreshPage(binding, fragment,p1 as PageRefreshLayout)
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("game_id", fragment.gameId)
                    addQuery("page", binding.page.index)
                    // The page index is read at call time. Unlike the other list callbacks, the
                    // limit is sent as the text "10" rather than the number 10.
                    addQuery("limit", "10")
                }
                Unit
            }
        }
    }
}
