/*
 * Shows a game's opened servers as a bottom dialog with a two-column grid, plus a header for the
 * newest server. initView wires the close button and grid adapter, then registers a loader on the
 * paging layout that posts the game id and current page index. Each response fills the header when
 * present and appends rows, and a failure switches the layout to its error state. Pull-to-refresh
 * is off, so loading begins from showLoading at the end.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.bean.res.ListPageGameServerResponse
import com.lormevio.qygf.bean.res.game.GameServerInfo
import com.lormevio.qygf.databinding.FragmentGameServerListDialogBinding
import com.lormevio.qygf.databinding.ItemGameServerBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick

class GameServerListDialogFragment(val gameId: String? = null) : BasicBottomDialogFragment<FragmentGameServerListDialogBinding>() {
    private var serverListData: MutableList<Any> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no game, and closes.
        val gameId = gameId ?: return dismiss()
        mViewBind.apply {
            flClose.setOnClick { dismiss() }
            page.setRv(rvAllServer)
            // 10 design units become pixels and space the cells both across and down.
            rvAllServer.grid(2).dividerSpace(10.designSizeToPx, DividerOrientation.GRID).setup {
                addType<GameServerInfo>(R.layout.item_game_server)
                onBind {
                    // Rows not bound to this layout are skipped rather than crashing.
                    getBindingOrNull<ItemGameServerBinding>()?.apply {
                        val gameServerInfo = getModel<GameServerInfo>()
                        tvServerName.text = gameServerInfo.name
                        tvServerTime.text = gameServerInfo.openTime
                    }
                }
            }
            page.setEnableRefresh(false)
            page.onRefresh {
                // Inside onRefresh `this` is the paging scope, so the binding is kept here for use
                // inside the request.
                val binding = this@apply
                scopeNetLife {
                    val response = Post<ListPageGameServerResponse<GameServerInfo>>("/game/open-server-list") {
                        // request parameters: the game and the current page
                        param("gameId", gameId)
                        param("page", binding.page.index)
                    }.await()
                    // The newest server is optional; when absent the header keeps its earlier
                    // text.
                    if (response.newData != null) {
                        binding.tvNewServerName.text = response.newData.name
                        binding.tvNewServerTime.text = response.newData.openTime
                    }
                    // The lambda decides whether more pages remain: a null or empty page stops
                    // further loading.
                    binding.page.addData(
                        response.data
                    ) { !response.data.isNullOrEmpty() }
                }.catch {
                    binding.page.showError()
                    handleError(it)
                }
            }.showLoading(true)
        }
    }


    /**
     * Nothing is observed; all data comes through the loader above.
     */
    override fun createObserver() {
    }
}
