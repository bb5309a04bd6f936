/*
 * Builds a game home screen as one vertical list of sections fed by POST requests, and pages
 * through the games of one area when the user loads more. initView sets up the outer adapter and
 * the PageRefreshLayout, whose callback runs refreshPage: at the start index it rebuilds every
 * section, and at later indexes it appends games to the "more" section's inner list. setupAdapter
 * maps models to layouts, createSectionHolder wires each section's inner list once per holder, and
 * bindSectionList fills it. Load-more needs mRvMoreList, set at holder creation, and
 * moreAreaGameId, set during refresh; onResume refreshes the recent-games section in place.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.setImage
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.isUrl
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.reflect.TypeList
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameWebAreaGame
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.bean.res.game.GameWebListWrapper
import com.lormevio.qygf.databinding.FragmentGameWebBinding
import com.lormevio.qygf.databinding.ItemGameWebMineBinding
import com.lormevio.qygf.databinding.ItemGameWebMineListBinding
import com.lormevio.qygf.databinding.ItemGameWebMoreBinding
import com.lormevio.qygf.databinding.ItemGameWebMoreListBinding
import com.lormevio.qygf.databinding.ItemGameWebNewBannerListBinding
import com.lormevio.qygf.databinding.ItemGameWebRecommendBinding
import com.lormevio.qygf.databinding.ItemGameWebRecommendListBinding
import com.lormevio.qygf.databinding.ItemGameWebTopBannerBinding
import com.bumptech.glide.c_2
import com.lormevio.qygf.ui.act.GameWebMineActivity
import com.lormevio.qygf.ui.act.BannerItemBinder
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.gameLogRequest
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showGameWebTags
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.typeOf

class GameWebFragment : BasicVBFragment<FragmentGameWebBinding>() {
    /**
     * Id of the area whose games are paged on load-more; set from the third area after sorting on
     * each first-page refresh and sent as the id param of smallgame/version-game.
     */
    private var moreAreaGameId: String? = ""
    /**
     * Inner RecyclerView of the "more" section, captured in createSectionHolder; while it is null
     * the load-more branch of refreshPage returns without fetching.
     */
    private var mRvMoreList: RecyclerView? = null

    override fun initView(savedInstanceState: Bundle?) = mViewBind.run {
        rvGameList.linear().setup {
            setupAdapter(this, rvGameList)
        }

        page.loadingLayout = R.layout.layout_game_web_loading
        page.setFooterTranslationViewId(mViewBind.rvGameList.id)
        page.preloadIndex = -99999
        // Both refresh and load-more run refreshPage inside a coroutine scope; showLoading(refresh
        // = true) shows the loading layout and starts the first refresh.
        page.onRefresh {
            scope {
                refreshPage(this@run, this@onRefresh)
            }
        }.showLoading(refresh = true)
        // initView is an expression body over run, so the block must end in Unit to match the
        // overridden return type.
        Unit
    }

    /**
     * Branches on page.index: any index other than startIndex pages the "more" list, while the
     * start index rebuilds all sections. Each section request catches its own exception, so a
     * failed banner or recent-games call only drops that section, whereas a failed area call shows
     * the error page and skips addData.
     */
    private suspend fun CoroutineScope.refreshPage(binding: FragmentGameWebBinding, layout: PageRefreshLayout) {
        Log.e("GameWebFragment", "onRefresh index =${layout.index}")
        if (binding.page.index != PageRefreshLayout.startIndex) {
            // 加载更多列表的下一页
            if (mRvMoreList == null) {
                return
            }
            try {
                // The page number comes from page.index, which addMoreModels advances only after a
                // full page of 10.
                val moreList = Post<ListPageResponse<GameWebGame>>("smallgame/version-game") {
                    param("id", moreAreaGameId)
                    param("page", binding.page.index)
                }.await().data
                (mRvMoreList?.adapter as BindingAdapter).addModels(moreList)
                addMoreModels(moreList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Sections are collected in display order, banner, recent games, then areas, and handed
        // over in a single addData call.
        val allModels = ArrayList<Any>()
        // 1. Top Banner
        try {
            val bannerList = Post<MutableList<BannerInfo>>("smallgame/get-banner").await()
            // 确保 bannerList 非空再添加
            if (bannerList.isNotEmpty()) {
                // TypeList carries the full List<BannerInfo> type so the adapter matches it to the
                // addType<List<BannerInfo>> registration rather than treating it as a plain list.
                allModels.add(TypeList(typeOf<List<BannerInfo>>(), bannerList))
            }
        } catch (e: Exception) {
            // 打印错误
            e.printStackTrace()
        }

        // 2. Mine List
        try {
            // The returned totalPage is kept in the wrapper and later decides whether the section
            // shows its "more" entry.
            val mineList = gameLogRequest(PageRefreshLayout.startIndex) // 加载第一页
            // 确保 mineList 非空再添加
            mineList.data.let {
                if (it.isNotEmpty()) {
                    allModels.add(GameWebListWrapper(it.toMutableList(), mineList.totalPage))
                }
            }
        } catch (e: Exception) {
            // 打印错误
            e.printStackTrace()
        }

        // 3. Game Web Area List
        try {
            val areaList = Post<ListPageResponse<GameWebAreaGame?>>("smallgame/version-data") {
                param("page", 1)
            }.await()
            // 按顺序给各区域分配布局类型
            val areaTypes = listOf("0", "1", "2")
            areaList.data.toMutableList().let {
                if (it.isNotEmpty()) {
                    // Sorts by numeric type; a null item or null type gives null, which compareBy
                    // places first. A type that is not a number makes toInt throw, which lands in
                    // the catch below and shows the error page.
                    if (it.size > 1) it.sortWith(compareBy<GameWebAreaGame?> { item -> item?.type?.toInt() })

                    val firstGameWebAreaGame = it.getOrNull(2)
                    firstGameWebAreaGame?.let { firstGame ->

                        if (firstGame.gameData.isEmpty() || firstGame.gameData.size < 10) {
                            // Fewer than 10 games in that area means there is no second page, so
                            // load-more is switched off at once; the elvis branch does the same
                            // when fewer than three areas came back or the third is null.
                            binding.page.finishRefreshWithNoMoreData()
                        }

                        // Later load-more pages use the id of the third area after sorting, which
                        // gets the "more" layout.
                        moreAreaGameId = firstGame.id
                    } ?: binding.page.finishRefreshWithNoMoreData()
                    // Null entries are skipped but still use up an index, so a null at position 0
                    // gives the next area type "1", not "0".
                    it.forEachIndexed { index, game ->
                        if (game != null) {
                            if (index <= areaTypes.size - 1) {
                                game.type = areaTypes[index]
                            }
                            allModels.add(game)
                        }
                    }
                } else {
                    // 区域列表为空 没有更多数据
                    binding.page.finishRefreshWithNoMoreData()
                }
            }
        } catch (e: Exception) {
            // 打印错误并显示错误页
            e.printStackTrace()
            // The nested try keeps a failure inside these layout calls from escaping the
            // coroutine; the return leaves the list without new data.
            try {
                binding.page.showError()
                binding.page.finishRefreshWithNoMoreData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }


        // 4. Set data to BRV
        mViewBind.page.addData(allModels)
    }

    /**
     * Ends the load-more animation, then either stops paging when the page has fewer than 10 games
     * or advances page.index for the next request. Example: at index 2, a page of 10 moves index
     * to 3, while a page of 7 ends paging.
     */
    private fun addMoreModels(moreModels: List<GameWebGame>) {
        mViewBind.page.run {
            finishLoadMore()
            if (moreModels.size < 10) { // 不足10条 没有更多数据了
                finishRefreshWithNoMoreData()
            } else {
                index++
            }
        }
    }

    /**
     * 配置多类型布局
     */
    private fun setupAdapter(
        bindingAdapter: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        // Area models share one registration whose layout is chosen per item from its type.
        bindingAdapter.addType<List<BannerInfo>>(R.layout.item_game_web_top_banner)
        bindingAdapter.addType<GameWebListWrapper>(R.layout.item_game_web_mine_list)
        bindingAdapter.addType<GameWebAreaGame> {
            layoutForAreaType(this, it)
        }

        // onCreate runs once per new holder, so inner adapters and listeners are set up there;
        // onBind runs on every bind and only pushes data.
        bindingAdapter.onCreate {
            createSectionHolder(this)
        }
        bindingAdapter.onBind {
            bindSectionList(this)
        }
    }

    /**
     * 根据区域类型数据返回对应的布局资源ID。
     * @param model 区域数据模型
     * @param position 条目位置
     * @return 布局资源ID
     */
    private fun layoutForAreaType(model: GameWebAreaGame, position: Int): Int {
        // The choice depends only on model.type: anything other than "0" or "1", including null,
        // gets the more-list layout.
        return when (model.type) {
            "0" -> R.layout.item_game_web_recommend_list
            "1" -> R.layout.item_game_web_new_banner_list
            else -> R.layout.item_game_web_more_list
        }
    }

    /**
     * 创建 ViewHolder。
     */
    private fun createSectionHolder(holder: BindingAdapter.BindingViewHolder) {
        // 推荐列表
        holder.getBindingOrNull<ItemGameWebRecommendListBinding>()?.run {
            // A 4-column grid; bindSectionList caps its models at 8, which fills two rows.
            rvRecommendList.grid(spanCount = 4).dividerSpace(designSizeToPx(8)).setup {
                setupRecommendList()
            }
        }

        // 我的游戏列表
        holder.getBindingOrNull<ItemGameWebMineListBinding>()?.run {
            clMoreRoot.onClick {
                // The section's "more" entry opens GameWebMineActivity with the holder's context.
                holder.context.startActivity(Intent(holder.context, GameWebMineActivity::class.java))
            }
            rvList.linear(RecyclerView.HORIZONTAL).setup {
                setupMineList()
            }
        }

        // 轮播列表
        holder.getBindingOrNull<ItemGameWebNewBannerListBinding>()?.run {
            initBannerView(this)
        }

        // 更多列表
        holder.getBindingOrNull<ItemGameWebMoreListBinding>()?.run {
            // Stored for refreshPage's load-more branch; scrolling is disabled so the outer list
            // scrolls the whole page.
            mRvMoreList = rvMoreList
            rvMoreList.linear(scrollEnabled = false).setup {
                setupMoreList()
            }
        }
    }

    /**
     * 绑定列表数据（模型）。
     */
    private fun bindSectionList(rbViewHolder: BindingAdapter.BindingViewHolder) {
        // 顶部 Banner
        rbViewHolder.getBindingOrNull<ItemGameWebTopBannerBinding>()?.let {
            val model = rbViewHolder.getModel<List<BannerInfo>>()
            // An empty list hides the banner view instead of showing an empty carousel.
            if (model.isEmpty()) it.banner.hide() else {
                it.banner.show()
                it.banner.setData(model)
            }
        }

        // 我的游戏列表
        rbViewHolder.getBindingOrNull<ItemGameWebMineListBinding>()?.let { binding ->
            val info = rbViewHolder.getModel<GameWebListWrapper>()
            // totalPage 大于1时才显示“更多”
            binding.clMoreRoot.setVisible(info.totalPage > 1)
            // Replaces the horizontal inner list's data on each bind with the wrapper's current
            // data, which onResume may have swapped.
            binding.rvList.models = info.data
        }

        // 推荐列表
        rbViewHolder.getBindingOrNull<ItemGameWebRecommendListBinding>()?.let { binding ->
            rbViewHolder.getModel<GameWebAreaGame>().run {
                binding.tvTitle.text = name
                if (gameData.isEmpty()) {
                    binding.llEmpty.show()
                    binding.rvRecommendList.hide()
                } else {
                    binding.llEmpty.hide()
                    binding.rvRecommendList.show()
                    // 取前8个
                    if (this.gameData.size > 8) {
                        // subList(0, 8) is a view over the first 8 games, and assigning it back to
                        // gameData means later binds see the trimmed list.
                        this.gameData = gameData.subList(0, 8)
                    }

                    binding.rvRecommendList.models = this.gameData
                }
            }
        }

        // 轮播列表
        rbViewHolder.getBindingOrNull<ItemGameWebNewBannerListBinding>()?.let { binding ->
            val bannerView = binding.bannerView as BannerViewPager<GameWebGame>
            rbViewHolder.getModel<GameWebAreaGame>().run {
                binding.tvTitle.text = name
                if (gameData.isEmpty()) {
                    binding.llEmpty.show()
                    bannerView.hide()
                } else {
                    binding.llEmpty.hide()
                    bannerView.show()
                    // refreshData replaces the carousel pages with this area's games on each bind.
                    bannerView.refreshData(this.gameData)
                }
            }
        }

        // 更多列表
        rbViewHolder.getBindingOrNull<ItemGameWebMoreListBinding>()?.let { binding ->
            rbViewHolder.getModel<GameWebAreaGame>().run {

                binding.tvTitle.text = name
                if (gameData.isEmpty()) {
                    binding.llEmpty.show()
                    binding.rvMoreList.hide()
                } else {
                    binding.llEmpty.hide()
                    binding.rvMoreList.show()
                    // 取前10个
                    if (this.gameData.size > 10) {
                        // The cap is written back into the model, as in the recommend grid;
                        // load-more pages reach the inner adapter through addModels, not through
                        // gameData.
                        this.gameData = gameData.subList(0, 10)
                    }

                    binding.rvMoreList.models = this.gameData
                }
            }
        }
    }

    /**
     * 初始化并配置轮播 BannerViewPager。
     */
    private fun initBannerView(binding: ItemGameWebNewBannerListBinding): BannerViewPager<GameWebGame> {
        // Configures the carousel once per holder; every option is set before create() builds it.
        val bannerView = binding.bannerView as BannerViewPager<GameWebGame>
        bannerView.setAdapter(BannerItemBinder(3))

        // Ties the banner to the fragment view lifecycle so it follows start and stop.
        viewLifecycleOwner.lifecycle.addObserver(bannerView)

        bannerView.bannerOptions.pageStyle = 8
        bannerView.setAutoPlay(true)
        // Auto-play turns pages every 3000 ms; the right reveal shows part of the next page while
        // no part of the previous one shows.
        bannerView.bannerOptions.interval = 3000
        bannerView.bannerOptions.pageMargin = designSizeToPx(8)
        bannerView.bannerOptions.rightRevealWidth = designSizeToPx(66)
        bannerView.bannerOptions.leftRevealWidth = 0
        // 点击轮播项启动对应游戏
        bannerView.setOnPageClickListener { _, position ->
            if (bannerView.data.isNotEmpty() && position < bannerView.data.size) {
                // The bounds check ignores a click for a position outside the current data, such
                // as after refreshData shrank the list.
                launchGameWeb(bannerView.data[position])
            }
        }
        bannerView.create()
        return bannerView
    }

    /**
     * 配置我的游戏列表。
     */
    private fun BindingAdapter.setupMineList() {
        // Each recent-game item shows icon and name; the click listener is set on every bind so it
        // launches the model now bound to that row.
        addType<GameWebGame>(R.layout.item_game_web_mine)

        onBind {
            getBindingOrNull<ItemGameWebMineBinding>()?.let { binding ->
                val model = getModel<GameWebGame>()
                setImage(binding.ivIcon, model.gameIcon, null, 6)
                binding.tvText.text = model.name

                binding.root.onClick {
                    launchGameWeb(model)
                }
            }
        }
    }

    /**
     * 配置更多列表。
     */
    private fun BindingAdapter.setupMoreList() {
        // Rows show icon, name and a flexbox of tags, and launch the bound game on click.
        addType<GameWebGame>(R.layout.item_game_web_more)

        onBind {
            getBindingOrNull<ItemGameWebMoreBinding>()?.let { binding ->
                val model = getModel<GameWebGame>()
                setImage(binding.ivIcon, model.gameIcon, null, 6)
                binding.tvName.text = model.name

                // 游戏标签
                showGameWebTags(binding.flexboxLayout, model.gameTypeData)

                binding.root.onClick {
                    launchGameWeb(model)
                }
            }
        }
    }

    /**
     * 配置推荐列表。
     */
    private fun BindingAdapter.setupRecommendList() {
        // Grid cells mirror the more-list rows: icon, name, tags and a click that launches the
        // bound game.
        addType<GameWebGame>(R.layout.item_game_web_recommend)

        onBind {
            getBindingOrNull<ItemGameWebRecommendBinding>()?.let { binding ->
                val model = getModel<GameWebGame>()
                setImage(binding.ivIcon, model.gameIcon, null, 6)
                binding.tvName.text = model.name

                // 游戏标签
                showGameWebTags(binding.flexboxLayout, model.gameTypeData)

                binding.root.onClick {
                    launchGameWeb(model)
                }
            }
        }
    }

    /***启动游戏页面***/
    private fun launchGameWeb(model: GameWebGame) {
        // Launches only when the fragment has a context and gameUrl is non-empty and passes isUrl;
        // otherwise it shows an error toast, and without a context it does nothing.
        context?.let { activityContext ->
            if (model.gameUrl.isNotEmpty() && isUrl(model.gameUrl)) {
                c_2.U(activityContext, model)
                return
            }
            AppUtils.showToast("游戏地址异常")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after the page has loaded once, so the first resume does not repeat
        // refreshPage's recent-games request.
        if (mViewBind.page.loaded) {
            scopeNetLife {
                try {
                    val requireIndex = PageRefreshLayout.startIndex
                    val infoR = gameLogRequest(requireIndex) // 加载第一页
                    val itemList = infoR.data.toMutableList()
                    // 遍历现有的所有数据
                    val models = mViewBind.rvGameList.models
                    if (models != null)
                        // The first GameWebListWrapper found is updated in place: equal data means
                        // nothing changed and the coroutine ends; otherwise data and totalPage are
                        // replaced and only that row is rebound.
                        for ((index, model) in models.withIndex()) {
                            if (model is GameWebListWrapper) {
                                // 如果数据是重复的 代表没有数据变化 直接不处理
                                if (model.data == itemList) {
                                    return@scopeNetLife
                                }
                                //  更新
                                model.data = itemList
                                model.totalPage = infoR.totalPage
                                mViewBind.rvGameList.bindingAdapter.notifyItemChanged(index)
                                return@scopeNetLife
                            }
                        }

                    // Reaching here means no wrapper exists, because refresh got no games or the
                    // call failed; a section is inserted only if this fetch returned games.
                    if (itemList.isNotEmpty()) {
                        // Index 1 puts the section after the top banner; without a banner it goes
                        // to the top.
                        val insertIndex = if (models?.firstOrNull() is List<*>) 1 else 0
                        mViewBind.rvGameList.mutable.add(insertIndex, GameWebListWrapper(itemList, infoR.totalPage))
                        // notifyItemInserted at the same index updates only the new row instead of
                        // rebinding the whole list.
                        mViewBind.rvGameList.bindingAdapter.notifyItemInserted(insertIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Only calls the superclass; the carousel follows start and stop through the lifecycle
     * observer added in initBannerView.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * Only calls the superclass, so stopping the carousel is left to that lifecycle observer.
     */
    override fun onStop() {
        super.onStop()
    }

}
