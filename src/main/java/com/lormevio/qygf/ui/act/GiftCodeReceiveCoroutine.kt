/*
 * Claims a gift code, refreshes the activity's game detail, shows the claimed name and code, then
 * swaps the refreshed gift into the welfare list. The steps run strictly in order, and if either
 * request fails, await throws and the later steps are skipped.
 */
package com.lormevio.qygf.ui.act

import android.view.LayoutInflater
import com.bumptech.glide.manager.s_2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.bean.res.game.GameWelfareReceivedInfo
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.databinding.DialogGameWelfareReceiveBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener
import kotlinx.coroutines.CoroutineScope

/**
 * 礼包码领取流程协程
 */
suspend fun CoroutineScope.GiftCodeReceiveCoroutine(activity: GameDetailActivity, holder: BindingAdapter.BindingViewHolder, rootBinding: ActivityGameDetailBinding, giftItem: GameWelfareInfo) {
    // The claim comes first so that the detail fetched next reflects it.
    val receivedGift: GameWelfareReceivedInfo = ReceiveGiftCdkRequest("game/get-gift-cdk", null, CallbackDispatcher(8, giftItem)).await()

    // Replaces the activity's detail before the list update below reads giftData from it.
    activity.gameDetailInfo = FetchGameDetailRequest("game/game-detail", null, GameDetailClickHandler(activity, 10)).await()

    val ctx = holder.context
    val name = receivedGift.name
    val code = receivedGift.code

    val dialogBinding = DialogGameWelfareReceiveBinding.inflate(LayoutInflater.from(ctx))
    val dialog = s_2(ctx).apply {
        c = dialogBinding
        d(AlignPosition.CENTER)
        a = true
    }.b()

    dialogBinding.run {
        tvContent.text = "获得 $name"
        tvPositive.text = code
        ivClose.setOnClickListener(DialogDismissListener(dialog, 3))
        tvPositive.setOnClickListener(DispatchClickListener(11, ctx, code))
    }
    dialog.show()
    // 更新礼包码ui
    val updatedGift = activity.gameDetailInfo.giftData
        .toMutableList()
        .firstOrNull { it.id == giftItem.id } ?: return

    // This is reached only if the refreshed giftData holds the claimed id; otherwise the function
    // has already returned.
    val rv = rootBinding.rvWelfare
    // The return exits the whole function, so only the first item with a matching id is replaced.
    rv.mutable.forEachIndexed { index, item ->
        if (item is GameWelfareInfo && item.id == updatedGift.id) {
            rootBinding.rvWelfare.mutable[index] = updatedGift
            // Rebinds only that row instead of the whole list.
            rootBinding.rvWelfare.bindingAdapter.notifyItemChanged(index)
            return
        }
    }
}
