/*
 * Shows a game recommendation tab: a banner carousel on top and a list of game versions, each
 * shown as a title row followed by that version's games. Pull-to-refresh runs request(), which
 * starts the banner, version-list and recommended-game requests together in one lifecycle-bound
 * scope. It then fetches each version's games one after another and builds a flat list of
 * GameTabInfo and GameInfo models. initTabGameModelList maps those models to three row layouts and
 * looks at neighbouring models to style each row, so it depends on the isFirstGame flag that
 * request() sets. bannerList and recommendGameList keep the previous results so that unchanged
 * data can be detected.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameRecommendBannerInfo
import com.lormevio.qygf.bean.res.game.GameTabInfo
import com.lormevio.qygf.databinding.FragmentGameRecommendBinding
import com.lormevio.qygf.databinding.ItemGameRecommendListBinding
import com.lormevio.qygf.databinding.ItemGameRecommendListFirstBinding
import com.lormevio.qygf.databinding.ItemGameRecommendListTitleBinding
import com.lormevio.qygf.net.error.catchResError
import android.support.v4.media.session.f_2
import com.lormevio.qygf.ui.act.GameMoreActivity
import com.lormevio.qygf.ui.act.PhoneGamePlayActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.bindGameDownload
import com.lormevio.qygf.utils.ext.designDpToPx
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showGameTags
import com.lormevio.qygf.utils.ext.showImgFitCenterCrop
import com.lormevio.qygf.utils.ext.visible
import com.lormevio.qygf.utils.helper.UrlRouter
import com.zhpan.bannerview.BannerViewPager
import java.util.ArrayList

class GameRecommendFragment : BasicVBFragment<FragmentGameRecommendBinding>() {

    private val fragments: MutableList<Fragment> = ArrayList()
    private var tabList: List<GameTabInfo> = ArrayList()
    /**
     * Holds the last recommended games. request() compares the next response against it and then
     * replaces it.
     */
    var recommendGameList = mutableListOf<GameInfo>()
    private var mineGameList = mutableListOf<GameInfo>()
    /**
     * The data last given to the banner. It is only replaced when a response differs from it.
     */
    var bannerList = mutableListOf<GameRecommendBannerInfo>()

    private var currentIndex = -1
    /**
     * onRefresh is registered before refreshing(), so the first automatic refresh already calls
     * request(). Load-more is turned off because request() always loads the whole list at once.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val viewBind = mViewBind
        viewBind.page.setEnableLoadMore(false)
        viewBind.page.loadingLayout = R.layout.layout_game_loading
        viewBind.page.onRefresh {
            request()
        }.refreshing()
        initBannerView(viewBind)
        initTabGameModelList()
    }

    private fun request() {
        mViewBind.apply {
            // Each Post below returns a Deferred that starts at once, so the three requests run at
            // the same time and are only awaited later. Any failure that is not caught inside a
            // runCatching reaches catch, which shows the error page.
            scopeNetLife {
                val bannerListDeferred = Post<MutableList<GameRecommendBannerInfo>>("game/get-banner")
                val versionListDeferred = Post<MutableList<GameTabInfo>>("game/version-list")

                val recGame = Post<ListPageResponse<GameInfo>>("game/search-game") {
                }

                runCatching {
                    val list = bannerListDeferred.await()
                    // An empty response is given one default GameRecommendBannerInfo, so the
                    // banner always has at least one page.
                    if (list.isEmpty()) {
                        list.add(GameRecommendBannerInfo())
                    }
                    // The banner is refreshed on the first load, or when
                    // AppUtils.isSameJsonContent reports different content. Otherwise a
                    // pull-to-refresh leaves the current pages alone. Failures in this block are
                    // swallowed, and the old banner stays.
                    if (bannerList.isEmpty() || (!AppUtils.isSameJsonContent(bannerList, list))) {
                        bannerList.clear()
                        bannerList.addAll(list)
                        bannerView.refreshData(bannerList)
                    }
                }


                //推荐游戏
                runCatching {
                    val list = recGame.await().data
                    // Sorts both lists by sort and compares only the order of names. For example,
                    // stored [A(sort 1), B(sort 2)] and received [B(2), A(1)] give the same names,
                    // so the marquee is not shown again. A first load, with nothing stored, always
                    // counts as different.
                    val sameRecommend = if (recommendGameList.isEmpty()) {
                        false
                    } else {
                        val sortedRecommend = recommendGameList.sortedWith(Comparator { o1, o2 -> o1.sort - o2.sort })
                        val sortedList = list.sortedWith(Comparator { o1, o2 -> o1.sort - o2.sort })
                        val nameList0 = sortedList.map { it.name }
                        val nameList1 = sortedRecommend.map { it.name }
                        nameList0 == nameList1
                    }
                    if (!sameRecommend && list.isNotEmpty() && parentFragment is GameFragment) {
                        (parentFragment as GameFragment).showMarqueeList(list)
                    }
                    // The stored list is replaced even when the names matched, so the next
                    // comparison uses the newest data.
                    recommendGameList.clear()
                    recommendGameList.addAll(list)
                }.onFailure {
                    it.printStackTrace()
                }


                //游戏版本
                val gameList = mutableListOf<Any>()
                // This await is not wrapped in runCatching, so if the version list fails, the
                // whole refresh shows the error page.
                val gameTabList = versionListDeferred.await()
                // Versions are fetched one at a time, each for page 1 only. A version whose
                // request fails or returns no games is left out completely, title included.
                gameTabList.forEach { tabInfo ->
                    runCatching {
                        val data1 = Post<ListPageResponse<GameInfo>>("game/version-game") {
                            json(
                                "page" to 1,
                                "versionId" to tabInfo.id
                            )
                        }.await().data

                        if (data1.isNotEmpty()) {
                            gameList.add(tabInfo)
                            // the first game of each version uses the large card layout
                            data1.first().isFirstGame = true
                            gameList.addAll(data1)
                        }
                    }
                }

                // Assigning models replaces the whole adapter list. showContent then ends the
                // refresh state.
                rvGameList.models = gameList
                page.showContent()
            }.catch {
                page.showError()
                catchResError(it)
            }
        }
    }

    private fun initBannerView(
        viewBind: FragmentGameRecommendBinding
    ): BannerViewPager<GameRecommendBannerInfo> {
        // The cast is unchecked. The adapter and the click handler below assume that every page
        // holds a GameRecommendBannerInfo.
        val bannerView = viewBind.bannerView as BannerViewPager<GameRecommendBannerInfo>
        bannerView.setAdapter(GameCornerBannerBinder(bannerView))
        // Registers the banner as an observer of the view lifecycle, so it receives that
        // lifecycle's events.
        viewLifecycleOwner.lifecycle.addObserver(bannerView)
        bannerView.bannerOptions.pageStyle = 8
        bannerView.setAutoPlay(true)
        // The auto-play interval is 3000, in the library's millisecond units.
        bannerView.bannerOptions.interval = 3000
        // Despite its name, this value is used as the gap between pages. The 10-unit value below
        // sets how much of each neighbouring page is visible.
        val marginVertical = 6.designSizeToPx
        bannerView.bannerOptions.pageMargin = marginVertical
        val horizontal = 10.designSizeToPx
        bannerView.bannerOptions.rightRevealWidth = horizontal
        bannerView.bannerOptions.leftRevealWidth = horizontal
        // A banner entry with a non-empty gameData.id is passed to f_2.N. Otherwise its url and
        // name go to UrlRouter.openUrl. The index check ignores clicks beyond the current data.
        bannerView.setOnPageClickListener { _, i ->
            val data = bannerView.data
            if (data.isNotEmpty() && i < bannerView.data.size) {
                val game = bannerView.data[i]
                if (game.gameData.id.isNotEmpty()) {
                    f_2.N(bannerView.context, game.gameData.id)
                    return@setOnPageClickListener
                }
                UrlRouter.openUrl(bannerView.context, game.url, game.name)
            }
        }
        // create() is called last, after the adapter and every option have been set on the banner.
        bannerView.create()
        return bannerView
    }

    private fun initTabGameModelList() {
        // onBind tries all three binding types with getBindingOrNull, so for each row only the
        // block that matches its layout runs.
        mViewBind.rvGameList.linear().setup {
            addType<GameTabInfo>(R.layout.item_game_recommend_list_title)
            // GameInfo rows pick their layout per item: the large card when isFirstGame is set,
            // otherwise the regular row.
            addType<GameInfo> {
                if (isFirstGame) {
                    R.layout.item_game_recommend_list_first
                } else {
                    R.layout.item_game_recommend_list
                }
            }
            onBind {
                val holder: BindingAdapter.BindingViewHolder = this
                holder.getBindingOrNull<ItemGameRecommendListTitleBinding>()?.run {
                    val tabInfo = holder.getModel<GameTabInfo>()
                    tvTabName.text = tabInfo.gameVersionName
                    // Any title row opens GameMoreActivity, and no tab data is passed in the
                    // Intent.
                    root.setOnClick {
                        val context = holder.context
                        context.startActivity(Intent(context, GameMoreActivity::class.java))
                    }
                }

                holder.getBindingOrNull<ItemGameRecommendListFirstBinding>()?.run {
                    val gameInfo = holder.getModel<GameInfo>()
                    // With a cover image, the first pair of corner radii is 10 dp and the second
                    // pair is 0. Without a cover, the cover is hidden and all four corners are 10
                    // dp.
                    val radius = if (gameInfo.homePageImage.isNotEmpty()) {
                        ivCover.show()
                        ivCover.showImgFitCenterCrop(gameInfo.homePageImage)
                        0f.designDpToPx
                    } else {
                        ivCover.hide()
                        10f.designDpToPx
                    }
                    tvName.text = gameInfo.name
                    ivIcon.showImgFitCenterCrop(
                        gameInfo.gameIcon,
                        R.drawable.ic_image_placehodler
                    )
                    tvDesc.text = gameInfo.gameTitle
                    downloadView.bindGameDownload(holder.context, gameInfo)
                    flexboxLayout.showGameTags(gameInfo.typeData)
                    ivCover.setOnClick {
                        f_2.N(holder.context, gameInfo.id)
                    }

                    gameRoot.setBackgroundDrawable(
                        DrawableCreator.Builder()
                            .setCornersRadius(
                                10f.designDpToPx,
                                10f.designDpToPx,
                                radius,
                                radius,
                            )
                            .setSolidColor(getFragmentColor(R.color.white))
                            .build()
                    )
                    gameRoot.setOnClick {
                        f_2.N(holder.context, gameInfo.id)
                    }
                }

                holder.getBindingOrNull<ItemGameRecommendListBinding>()?.run {
                    val gameInfo = holder.getModel<GameInfo>()
                    // This reads the model just above the row. A regular row always follows
                    // another GameInfo, because each version's first game uses the large card.
                    val lastGame = this@setup.getModel<GameInfo>(holder.layoutPosition - 1)
                    val next = holder.layoutPosition + 1
                    // A row is the last in its section when nothing follows it or the next model
                    // is not a GameInfo. For example, in [Tab, G1(first), G2, G3, Tab2], G3 at
                    // position 3 sees Tab2 at position 4, so isLast is true. The divider is hidden
                    // on that row.
                    val isLast = if (next in 0..this@setup.mutable.lastIndex) {
                        this@setup.getModel<Any>(next) is GameInfo == false
                    } else {
                        true
                    }
                    vDivider.visible(!isLast)

                    // The row right after the large card gets a 10-unit top margin and 10 dp on
                    // the second pair of corners. Its first pair is 10 dp only if it is also the
                    // last row.
                    if (lastGame.isFirstGame) {
                        val radius = if (isLast) {
                            10f.designDpToPx
                        } else {
                            0f
                        }
                        val drawable = DrawableCreator.Builder()
                            .setCornersRadius(
                                radius,
                                radius,
                                10f.designDpToPx,
                                10f.designDpToPx,
                            )
                            .setSolidColor(getFragmentColor(R.color.white))
                            .build()
                        (gameRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 10.designSizeToPx
                        gameRoot.setBackgroundDrawable(drawable)
                    } else {
                        try {
                            // For later rows, the last row gets 10 dp on the first pair of corners
                            // and middle rows get square corners. Both kinds have no top margin,
                            // so they join up with the rows above. Exceptions here are only
                            // printed.
                            if (isLast) {
                                val drawable = DrawableCreator.Builder()
                                    .setCornersRadius(
                                        10f.designDpToPx,
                                        10f.designDpToPx,
                                        0f,
                                        0f,
                                    )
                                    .setSolidColor(getFragmentColor(R.color.white))
                                    .build()
                                (gameRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0.designSizeToPx
                                gameRoot.setBackgroundDrawable(drawable)
                            } else {
                                if (this@setup.getModel<Any>(next) is GameInfo) {
                                    val drawable = DrawableCreator.Builder()
                                        .setCornersRadius(0f, 0f, 0f, 0f)
                                        .setSolidColor(getFragmentColor(R.color.white))
                                        .build()
                                    (gameRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0.designSizeToPx
                                    gameRoot.setBackgroundDrawable(drawable)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    tvName.text = gameInfo.name
                    ivIcon.showImgFitCenterCrop(
                        gameInfo.gameIcon,
                        R.drawable.ic_image_placehodler
                    )
                    tvDesc.text = gameInfo.gameTitle
                    downloadView.bindGameDownload(holder.context, gameInfo)
                    flexboxLayout.showGameTags(gameInfo.typeData)
                    gameRoot.setOnClick {
                        f_2.N(holder.context, gameInfo.id)
                    }

                    // The play button opens PhoneGamePlayActivity with both the game id and the
                    // full GameInfo. A tap anywhere else on the row passes only the id to f_2.N.
                    tvGamePlay.setOnClick {
                        PhoneGamePlayActivity.start(
                            holder.context,
                            gameInfo.id,
                            gameInfo
                        )
                    }

                }
            }
        }

    }

}
