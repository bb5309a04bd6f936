/*
 * Two callbacks for the game mine screen. The first receives a PageRefreshLayout and runs
 * GameMineLoadCoroutine in a network scope bound to that layout. The second binds each GameInfo
 * row: name, icon, title, download view and tags. It also attaches the row's delete, install and
 * card click handlers.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import com.bumptech.glide.ScreenHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ItemGameMineBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showGameTags

class GameMineBindingHandler(private val activityBinding: ActivityGameMineBinding,
                             private val activity: GameMineActivity) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as PageRefreshLayout
        // A failure inside the coroutine goes to DispatchFunction2 with case 7 instead of
        // propagating.
        p1.scopeNetLife { GameMineLoadCoroutine(activityBinding, activity) }
            .catch(DispatchFunction2(7, activityBinding))
    }
}

class GameMineItemBindHandler(private val activity: GameMineActivity,
                              private val activityBinding: ActivityGameMineBinding) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as BindingAdapter.BindingViewHolder
        // Holders whose binding is not ItemGameMineBinding are skipped.
        val itemBinding = p1.getBindingOrNull<ItemGameMineBinding>() ?: return
        val itemData = p1.getModel<GameInfo>()
        itemBinding.apply {
            tvName.text = itemData.name
            f_2.P(ivIcon, itemData.gameIcon, R.drawable.ic_image_placehodler, 4)
            tvDesc.text = itemData.gameTitle
            ScreenHelper.bindDownload(downloadView, p1.context, itemData)
            flexboxLayout.showGameTags(itemData.typeData)
            // Every bind sets fresh handlers built with this row's itemData, so a recycled holder
            // never acts on the game it showed before.
            flDelete.setOnClick(ViewActionHandler(activity, activityBinding, 2, itemData))
            tvCpInstall.setOnClick(ClickActionHandler(5, activity, itemData))
            gameRoot.setOnClick(GameCardClickHandler(p1, itemData, 0))
        }
    }
}
