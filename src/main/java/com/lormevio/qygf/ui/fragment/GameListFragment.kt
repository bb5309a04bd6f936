/*
 * Shows one tab's paged list of ranked games, loading pages from the game/version-game endpoint
 * for the tab id taken from the fragment arguments. initView sets the PageRefreshLayout to
 * load-more only, wires the callbacks and adapter, then triggers the first load. Each load runs
 * onRefreshPage, which adds the page's rows and decides whether more pages remain.
 * onBindRankingItem fills each row, giving the first three positions a medal image and later rows
 * a number. refresh lets a host run the same load again.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.FragmentGameListBinding
import com.lormevio.qygf.databinding.ItemGameBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showGameTags
import java.lang.reflect.InvocationTargetException

class GameListFragment : BasicVBFragment<FragmentGameListBinding>() {

    companion object {
        private const val GAME_TAB_ID = "game_tab_id"
        @JvmStatic
        fun onRefreshPage(binding: FragmentGameListBinding, fragment: GameListFragment, page: PageRefreshLayout){
            // The request runs in a scope bound to the page layout's lifecycle, and any failure
            // inside it reaches the catch block below.
            page.scopeNetLife {
                val data = Post<ListPageResponse<GameInfo>>("game/version-game") {
                    // page.index is the page number kept by PageRefreshLayout, so successive loads
                    // request successive pages.
                    param("page", page.index)
                    param("versionGameId", fragment.gameTabId)
                }.await()
                // The lambda reports whether more pages exist. For example, with totalPage 3 it is
                // true at index 2 and false at index 3, which ends load-more.
                page.addData(data.data) {
                    binding.page.index < data.totalPage
                }
            }.catch {
                // Every failure, network errors included, switches the page to its error state and
                // then goes to the scope's handleError.
                onRefreshError(binding, this, it)
            }
        }
        @JvmStatic
        fun onRefreshError(binding: FragmentGameListBinding, scope:AndroidScope,error: Throwable){
            binding.page.showError()
            scope.handleError(error)
        }
        @JvmStatic
        fun setupRankingAdapter(map: LinkedHashMap<Int, Int>,adapter: BindingAdapter, view: RecyclerView){
            // item_game is the only registered layout, and GameInfo is the only model type.
            adapter.addType<GameInfo>(R.layout.item_game)
            adapter.onBind {
                onBindRankingItem(map, this)
            }
        }
        /**
         * Row position decides the ranking display. Positions 0 to 2 show the drawable mapped to
         * that position, and every later row shows position + 1 as text.
         */
        fun onBindRankingItem(map: MutableMap<Int, Int>, holder: BindingAdapter.BindingViewHolder) {
            // Reuse the holder's binding, or bind the item view once and cache it on the holder
            val binding = if (holder.viewBinding == null) {
                try {
                    // Calls the binding class's static bind(View) through reflection. If bind
                    // throws, binding stays null and the row is left unbound.
                    val bound = ItemGameBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? ItemGameBinding
                    holder.viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                holder.viewBinding as? ItemGameBinding
            }
            binding?.let {
                val item = holder.getModel<GameInfo>()
                when {
                    // A position missing from map falls back to resource 0.
                    holder.layoutPosition < 3 -> {
                        binding.ivRanking.setImageResource(map[holder.layoutPosition] ?: 0)
                        binding.ivRanking.show()
                    }
                    else -> {
                        // For example, layoutPosition 4 shows "5".
                        binding.tvRanking.text = (holder.layoutPosition + 1).toString()
                        binding.ivRanking.hide()
                    }
                }
                binding.tvName.text = item.name
                android.support.v4.media.session.f_2.P(binding.ivIcon, item.gameIcon, R.drawable.ic_image_placehodler, 4)
                binding.tvDesc.text = item.gameTitle
                com.bumptech.glide.ScreenHelper.bindDownload(binding.downloadView, holder.context, item)
                binding.flexboxLayout.showGameTags(item.typeData, 6)
                // The listener is set again on every bind, so a recycled row opens the item it now
                // shows.
                binding.gameRoot.setOnClick {
                    openGameDetail(holder, item, it)
                }
            }
        }
        @JvmStatic
        fun adjustProgressBar(tasLayout: View,tag: Any?){
            // Moves the loading layout's progressBar to the top centre with a 60 design-unit
            // margin. The !! throws if that layout has no view with this id.
            val progressBar = tasLayout.findViewById<View>(R.id.progressBar)!!
            val params = progressBar.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.topMargin = 60.designSizeToPx()
        }

        @JvmStatic
        fun openGameDetail(holder: BindingAdapter.BindingViewHolder,item:GameInfo,v:View?){
            android.support.v4.media.session.f_2.N(holder.context, item.id)
        }
    }

    /**
     * Filled from the arguments in initView and sent as versionGameId with every page request.
     */
    var gameTabId = ""

    override fun initView(savedInstanceState: Bundle?) {
        gameTabId = com.bumptech.glide.c_2.H(arguments?.getString(GAME_TAB_ID))
        mViewBind.run {
            val map = linkedMapOf(
                0 to R.drawable.ic_game_more_rank_1,
                1 to R.drawable.ic_game_more_rank_2,
                2 to R.drawable.ic_game_more_rank_3)
            // Pull-to-refresh is off and load-more is on, so the user can only page forward. The
            // first load comes from refreshing() below.
            page.setEnableRefresh(false)
            page.setEnableLoadMore(true)
            page.setEmptyLayout(R.layout.layout_game_list_empty)
            // This runs both for the initial load and for each load-more, and page.index tells the
            // request which page to fetch.
            page.onRefresh{
                onRefreshPage(this@run,this@GameListFragment,this)
            }
            // Runs each time the loading layout is shown, so the progress bar is placed before it
            // appears.
            page.onLoading{
                adjustProgressBar(this, it)
            }
            rvList.linear().setup {
                setupRankingAdapter(map, this, it)
            }
            // Called last, after the callbacks and adapter are in place, because the load it
            // triggers uses both.
            mViewBind.page.refreshing()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Starts the same load path as initView, through onRefreshPage.
     */
    public fun refresh() {
        mViewBind.page.refreshing()
    }
}
