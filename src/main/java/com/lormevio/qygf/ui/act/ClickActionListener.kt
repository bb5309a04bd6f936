/*
 * Routes events from several screens through one Function1. invoke picks a branch by action and
 * casts the four constructor slots to the types that branch expects, so a slot's meaning changes
 * per branch; for example, activity holds the CDK string for action 1. Depending on the branch, it
 * launches a gift-code coroutine, fills a BodyRequest query, updates the goods screen and scrolls
 * its list, or makes a single choice in a popup menu and reports it through a callback.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import android.widget.PopupWindow
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity

// Click and request callbacks of several screens; [action] selects which one runs
class ClickActionListener(
    val activity: Any?,
    val holder: Any?,
    val binding: Any?,
    val item: Any?,
    val action: Int
) : Function1<Any, Unit> {

    /**
     * p1 is a BodyRequest for action 1 and the tapped View for action 2, and it is unused by the
     * other branches. A slot holding the wrong type throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                val gameActivity = activity as GameDetailActivity
                val itemHolder = holder as BindingAdapter.BindingViewHolder
                val gameBinding = binding as ActivityGameDetailBinding
                val welfareInfo = item as GameWelfareInfo
                // The block runs GiftCodeReceiveCoroutine in a dialog scope of the activity, and
                // any failure is handed to CaseDispatchLambda(5).
                gameActivity.scopeDialog(
                    block = { GiftCodeReceiveCoroutine(gameActivity, itemHolder, gameBinding, welfareInfo) }
                ).catch(CaseDispatchLambda(5))
            }
            1 -> {
                val cdk = activity as String?
                val type = holder as String?
                val poolId = binding as String?
                val cdkActivity = item as PhoneCdkActivity
                val request = p1 as BodyRequest
                request.addQuery("cdk", cdk)
                request.addQuery("type", type)
                if (poolId != null) {
                    request.addQuery("pool_id", poolId)
                }
                // Only type "2" sends the selected phones, joined by commas: codes A and B give
                // "A,B", and an empty selection gives an empty string.
                if (type == "2") {
                    request.addQuery(
                        "instanceCode",
                        cdkActivity.selectedPhones.joinToString(",") { it.instanceCode }
                    )
                }
            }
            2 -> {
                val goodsActivity = activity as PhoneGoodsNewActivity
                val itemHolder = holder as BindingAdapter.BindingViewHolder
                val goodsInfo = binding as PhoneGoodsInfo
                val goodsBinding = item as ActivityPhoneGoodsNewBinding
                val view = p1 as View
                // The tapped row's position is stored first, then the whole adapter is rebound so
                // every row can redraw its selection state.
                goodsActivity.selectedCount = itemHolder.layoutPosition
                goodsActivity.goodsInfo = goodsInfo
                itemHolder.adapter.notifyDataSetChanged()
                // Quantity and price type are reset before updateTotalPrice, so the total is
                // computed for the new goods at quantity one.
                goodsActivity.mViewBind.tvNum.setText("1")
                goodsActivity.priceType = 1
                goodsActivity.updateTotalPrice()
                goodsActivity.mViewBind.tvGoodsDesc.setText(goodsActivity.goodsInfo?.goodsDetail)
                val viewLeft = view.left
                // Example: a left edge of 300 and a width of 200 give a center of 400. With a
                // 1080-pixel screen the screen center is 540, so diff is -140 and the list scrolls
                // back 140 pixels.
                val viewCenter = viewLeft + (view.width / 2)
                val screenCenter = goodsActivity.resources.displayMetrics.widthPixels / 2
                val diff = viewCenter - screenCenter

                // Scroll the tapped item towards the screen center
                if ((diff > 0 && goodsBinding.rvGoods.canScrollHorizontally(1)) ||
                    (diff < 0 && goodsBinding.rvGoods.canScrollHorizontally(-1))) {
                    goodsBinding.rvGoods.smoothScrollBy(diff, 0)
                }
            }
            6 -> {
                val window = activity as PopupWindow
                val list = holder as List<MenuGroupCheckBean>
                val bean = binding as MenuGroupCheckBean
                val callback = item as AdapterSetupLambda
                // Every bean is unchecked and then only the tapped one is checked, leaving a
                // single selection before the callback receives its id and label.
                window.dismiss()
                for (other in list) {
                    other.isChecked = false
                }
                bean.isChecked = true
                callback.invoke(bean.id, bean.groupNameWithNum)
            }
            7 -> {
                val window = activity as PopupWindow
                val list = holder as List<MenuCheckBean>
                val bean = binding as MenuCheckBean
                // The cast to a function type only checks for Function1, because the parameter
                // type is erased.
                val callback = item as (Any?) -> Unit
                window.dismiss()
                for (other in list) {
                    other.isChecked = false
                }
                bean.isChecked = true
                callback.invoke(bean.id)
            }
            else -> {
                // The slots come in a different order here, and the callback runs before the popup
                // closes and before the checked flags change.
                val callback = activity as PhoneCommandHandler
                val bean = holder as MenuGroupCheckBean
                val window = binding as PopupWindow
                val list = item as List<MenuGroupCheckBean>
                callback.invoke(bean.id, bean.groupNameWithNum)
                window.dismiss()
                for (other in list) {
                    other.isChecked = false
                }
                bean.isChecked = true
            }
        }
    }
}
