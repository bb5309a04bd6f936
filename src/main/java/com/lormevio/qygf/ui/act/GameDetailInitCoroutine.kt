/*
 * Fetches a game's detail and then its open-server list over HTTP, and fills the game detail page
 * from the results before switching the state layout to its content view. The single suspend
 * extension runs from top to bottom: the detail request must succeed, while a failed server-list
 * request is tolerated. It either plays the cover as a video through a proxy or shows it as an
 * image. It also installs a scroll listener that restyles the status bar and title bar, and builds
 * the tag list, server card, welfare list, collapsible description and screenshot banner. The
 * results are stored on the activity's gameDetailInfo and serverGameList properties, which the
 * scroll listener and the play button read back later.
 */
package com.lormevio.qygf.ui.act

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.RecyclerView


import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.ListPageGameServerResponse
import com.lormevio.qygf.bean.res.game.GameDetailInfo
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameServerInfo
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.utils.ext.bindDownload
import com.lormevio.qygf.utils.ext.designDpToPx
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.displayGraveAccents
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.loadImage
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import com.zhpan.bannerview.BannerViewPager

import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the game detail and the open-server list, then binds them to the page.
 */
internal suspend fun GameDetailActivity.gameDetailInit(scope: CoroutineScope, binding: ActivityGameDetailBinding) {

        // The request builder is passed to GameDetailClickHandler with code 9. The deferred is
        // awaited without a guard, so a failed detail request leaves this function and the page is
        // never switched to content.
        val gameDetailDefered = scope.Post<GameDetailInfo>("game/game-detail") {
            GameDetailClickHandler(this@gameDetailInit, 9).invoke(this)
        }

        gameDetailInfo = gameDetailDefered.await()
        // This request is created only after the detail has arrived, so the two calls do not
        // overlap. Its builder goes through the same handler with code 8.
        val serverGameListDefered = scope.Post<ListPageGameServerResponse<GameServerInfo>>("/game/open-server-list") {
            GameDetailClickHandler(this@gameDetailInit, 8).invoke(this)
        }

        // A failure here is swallowed. serverGameList keeps whatever it held before, and the
        // server card below falls back to the no-server look when newData is null.
        runCatching {
            serverGameList = serverGameListDefered.await()
        }

        val mViewBind = this.mViewBind
        val coverUrl = gameDetailInfo.coverUrl
        if (coverUrl.isNotEmpty()) {
            // The cover counts as a web URL only if it is a valid URL whose scheme, compared in
            // lower case, is http or https. An unparsable URI yields false instead of throwing.
            val isWebUrl = coverUrl.isNotEmpty() && URLUtil.isValidUrl(coverUrl) && try {
                val scheme = URI(coverUrl).scheme?.lowercase(Locale.ROOT)
                scheme == "http" || scheme == "https"
            } catch (e: URISyntaxException) {
                false
            }
            isVideoPlaying = if (isWebUrl) {
                val videoSuffixes = listOf(
                    "mp4",
                    "mkv",
                    "webm",
                    "avi",
                    "mov",
                    "flv"
                )
                val path = URI(coverUrl).path
                path != null && path.substringAfterLast('.', "").lowercase(Locale.ROOT) in videoSuffixes
            } else {
                false
            }
            if (isVideoPlaying) {
                // 代理服务器
                val proxy = BasicApp.getProxy(this)
                // The player receives the proxy's URL for the cover, not the cover URL itself.
                val sourceUrl = proxy.getProxyUrl(coverUrl)

                val sd = JZDataSource(sourceUrl)
                // The player is set up in normal screen mode with JZMediaSystem and started, and
                // the static banner image is hidden while the video fills the header.
                mViewBind.videoView.setUp(sd, Jzvd.SCREEN_NORMAL, JZMediaSystem::class.java)
                mViewBind.videoView.mediaInterface = null
                mViewBind.videoView.startVideoAfterPreloading()

                mViewBind.ivBanner.hide()
            } else {
                // For an image cover the video view is hidden, and the cover is loaded into the
                // banner image with a placeholder.
                mViewBind.videoView.hide()
                mViewBind.ivBanner.loadImage(
                    gameDetailInfo.coverUrl,
                    placeHolder = R.drawable.ic_image_placehodler
                )
            }
        }

        mViewBind.tvTitle.setText(gameDetailInfo.name)
        mViewBind.tvName.setText(gameDetailInfo.name)
        mViewBind.ivIcon.loadImage(gameDetailInfo.gameIcon)
        mViewBind.tvDesc.setText(gameDetailInfo.gameTitle)

        // Tags scroll horizontally and are bound from typeData, with CaseDispatchLambda(4) as the
        // setup block.
        mViewBind.rvTags.linear(RecyclerView.HORIZONTAL).setup(CaseDispatchLambda(4)).models = gameDetailInfo.typeData

        mViewBind.tvGamePlay.setOnClick { PhoneGamePlayActivity.start(this@gameDetailInit, gameId, gameDetailInfo) }
        // All styling keys off scrollY <= 0. At the top the status bar is white with dark icons,
        // the back arrow is black, the title is blank and the title bar is transparent. Once
        // scrolled, the page uses the dark background, the white arrow, the game name and the
        // theme background.
        mViewBind.scrollView.setOnScrollChangeListener {
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            ->

            val colorRes = if (scrollY <= 0) R.color.color_white else R.color.dark_background_color
            val statusBarColor = getColor(colorRes)
            val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val mStatusBarColorNoScroll = !isNight
            // In night mode on devices below Android M the listener returns before touching the
            // status bar, so none of the scroll styling is applied there.
            if (!mStatusBarColorNoScroll && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return@setOnScrollChangeListener
            }
            window.statusBarColor = statusBarColor

            ImmersionBar.with(this@gameDetailInit).statusBarDarkFont(scrollY <= 0).init()
            mViewBind.ivBack.setImageResource(if (scrollY <= 0) R.drawable.ic_back_black else R.drawable.ic_back_white)
            if (scrollY <= 0) {

                // Returning to the top while the video is playing hides the video and shows the
                // banner image view in its place.
                if (mViewBind.videoView.isPlaying) {
                    mViewBind.videoView.hide()
                    mViewBind.ivBanner.show()
                }

                mViewBind.tvTitle.text = ""
                mViewBind.titleView.setBackgroundColor(
                    Color.TRANSPARENT
                )
            } else {
                mViewBind.tvTitle.text = gameDetailInfo.name
                mViewBind.titleView.setBackgroundColor(
                    getColor(R.color.theme_main_bg_color)
                )
            }
        }

        // When newData is missing, including when the list request failed, the card gets a rounded
        // grey background and the no-server text. Otherwise the newest server's name and open time
        // are shown and the card becomes clickable.
        if (serverGameList?.newData == null) {
            mViewBind.clServerRoot.background = DrawableCreator.Builder()
                .setCornersRadius(designDpToPx(8F))
                .setSolidColor(getColor(R.color.color_ececec))
                .build()
            mViewBind.tvNoServer.show()
            mViewBind.clServerContent.hide()
        } else {
            mViewBind.tvServerName.text = serverGameList?.newData?.name
            mViewBind.tvServerTime.text = serverGameList?.newData?.openTime
            mViewBind.clServerRoot.setOnClick { GameDetailClickHandler(this@gameDetailInit, 2)(it) }
        }


        val allWelfareInfo = gameDetailInfo.giftData.toMutableList()

        mViewBind.rvWelfare.linear(scrollEnabled = false).setup {
            addType<GameWelfareInfo>(R.layout.item_game_detail_welfare)
            onBind(ClickActionHandler(4, this@gameDetailInit, mViewBind))
        }
        // With no gifts the empty text shows, and one or two gifts are listed in full. Three or
        // more list only the first two plus a toggle. With five gifts, two show until the toggle
        // is tapped; then all five show and the toggle hides for good.
        if (allWelfareInfo.isEmpty()) {
            mViewBind.tvNoWelfare.show()
            mViewBind.tvMoreToggle.hide()
        } else if (allWelfareInfo.size <= 2) {
            mViewBind.tvMoreToggle.hide()
            mViewBind.rvWelfare.models = allWelfareInfo
        } else {
            mViewBind.tvMoreToggle.show()
            mViewBind.rvWelfare.models = allWelfareInfo.subList(0, 2)
            mViewBind.tvMoreToggle.setOnClick {
                mViewBind.rvWelfare.models = allWelfareInfo
                mViewBind.tvMoreToggle.hide()
            }
        }


        mViewBind.tvVersionName.text = gameDetailInfo.gameVersion
        mViewBind.tvUpdateTime.text = gameDetailInfo.updateTime
        mViewBind.tvSize.text = gameDetailInfo.gameSizeFormat
        mViewBind.tvReleaseCompany.text = gameDetailInfo.gamePublisher
        mViewBind.tvRegistration.text = gameDetailInfo.gameAppFilingUrl
        mViewBind.tvMatchAge.text = gameDetailInfo.matchAgeStr
        // Each of these rows passes the clicked view to GameDetailClickHandler with its own code,
        // 4 to 7.
        mViewBind.tvMatchAge.setOnClick { GameDetailClickHandler(this@gameDetailInit, 4)(it) }
        mViewBind.tvPermissions.setOnClick { GameDetailClickHandler(this@gameDetailInit, 5)(it) }
        mViewBind.tvPrivacy.setOnClick { GameDetailClickHandler(this@gameDetailInit, 6)(it) }
        mViewBind.tvCpInstall.setOnClick { GameDetailClickHandler(this@gameDetailInit, 7)(it) }
        mViewBind.downloadView.bindDownload(this@gameDetailInit, gameDetailInfo)
        val mContentColorExpanded = getColor(R.color.theme_main_txt_color)
        val maxLines = 5 // 最多显示5行
        val contentMarginRight = R.dimen.dp10
        mViewBind.tvGameDesc.setText(displayGraveAccents(gameDetailInfo.gameContent))
        val paint = mViewBind.tvGameDesc.paint
        // The description's width is estimated as the screen width minus the dp10 dimension. A
        // StaticLayout using the TextView's own paint then counts how many lines the text wraps to
        // at that width.
        val textViewWidth =
            resources.displayMetrics.widthPixels - resources.getDimension(contentMarginRight).toInt()
        val spanStrExpanded = ForegroundColorSpan(mContentColorExpanded)
        val expandedStr = displayGraveAccents(gameDetailInfo.gameContent)
        val mLayout = StaticLayout(
            expandedStr,
            paint,
            textViewWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            false
        )
        // Text that wraps past five lines gets two versions. The full one is followed by a
        // coloured 收起. The cut one ends in ...   更多 with 更多 coloured. Shorter text is shown whole,
        // with its click listener cleared.
        if (mLayout.lineCount > maxLines) {
            val content = SpannableStringBuilder(expandedStr).append("\t\t收起")

            //"收起"变色
            content.setSpan(
                spanStrExpanded,
                content.length - "收起".length,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The cut ends seven characters before the start of the sixth line, clamped at 0 so a
            // short text never gives a negative end index.
            val spanableStrCollapsed = expandedStr.subSequence(0, (mLayout.getLineStart(maxLines) - 7).coerceAtLeast(0))
            val firstLineStr = SpannableStringBuilder(spanableStrCollapsed).append("...   更多")
            firstLineStr.setSpan(
                spanStrExpanded,
                firstLineStr.length - "更多".length,
                firstLineStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBind.tvGameDesc.text = firstLineStr
            // 点击在展开和收起之间切换
            mViewBind.tvGameDesc.setOnClickListener {
                // isSelected serves as the state flag, where true means the collapsed text is
                // showing. Each tap swaps to the other version and flips the flag.
                if (mViewBind.tvGameDesc.isSelected) {
                    mViewBind.tvGameDesc.text = content
                    mViewBind.tvGameDesc.isSelected = false
                } else {
                    mViewBind.tvGameDesc.text = firstLineStr
                    mViewBind.tvGameDesc.isSelected = true
                }
            }
            // The description starts collapsed, which matches the text set above, so the first tap
            // expands it.
            mViewBind.tvGameDesc.isSelected = true
        } else {
            mViewBind.tvGameDesc.text = expandedStr
            mViewBind.tvGameDesc.setOnClickListener(null)
        }

        val allBanners = gameDetailInfo.gameImageUrl
        val bannerView = mViewBind.bannerView as BannerViewPager<String>
        val bannerLayoutParams = (mViewBind.bannerView.layoutParams as ViewGroup.MarginLayoutParams)
        val verticalImage = gameDetailInfo.isVerticalImage()
        val bannerHeight: Int
        val bannerIndicator: Int
        // Vertical screenshots get a taller banner and a wider reveal than horizontal ones: 260
        // and 200 design units against 140 and 70. designSizeToPx converts each to pixels.
        if (verticalImage) {
            bannerHeight = 260.designSizeToPx()
            bannerIndicator = 200.designSizeToPx()
        } else {
            bannerHeight = 140.designSizeToPx()
            bannerIndicator = 70.designSizeToPx()
        }
        // The negative left margin of 6 design units pulls the banner slightly past its
        // container's left edge, and the top margin is 10.
        bannerLayoutParams.setMargins(-6.designSizeToPx(), 10.designSizeToPx(), 0, 0)
        bannerLayoutParams.height = bannerHeight
        // The preview gets the image URLs in banner order, so a clicked page position opens the same
        // image.
        bannerView.setAdapter(ImageBannerAdapter(R.layout.item_common_corner_banner_image))
            .setLifecycleRegistry(lifecycle)
            .setIndicatorVisibility(View.GONE)
            .setOnPageClickListener(ViewActionDispatcher(0, bannerView, ArrayList(allBanners)))
            .apply {
                setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp6))
                setAutoPlay(false)
                // Auto-play and the indicator are off. The reveal width is set only on the left
                // side, and create builds one page per banner URL.
                setRevealWidth(bannerIndicator, 0)
                create(allBanners)
            }

        // This is reached only after every section above is bound, so the content view appears
        // once the page is complete.
        binding.stateLayout.showContent()
    }
