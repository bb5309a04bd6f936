/*
 * Holds one goods option decoded with kotlinx.serialization, with numeric fields kept as strings,
 * and derives display values from them. The sold-out check picks both the background drawable and
 * the text color list.
 */
package com.lormevio.qygf.bean.res

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.lormevio.qygf.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

@Serializable
data class ToolsMallGoodsOption(
    @SerialName("assistant_goods_id")
    val assistantGoodsId: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    @SerialName("images_url")
    val imagesUrl: String = "",
    val inventory: String = "",
    @SerialName("is_recommend")
    val isRecommend: String = "",
    val name: String = "",
    @SerialName("origin_price")
    val originPrice: String = "",
    //商品价格
    val price: String = "",
    val status: String = "",
    var goodsName: String = "",
    var isChecked: Boolean = false,
    ) {

    fun getOptionBg(): Int = if (isSoldOut()) R.drawable.selector_goods_option_sold_out_bg
    else R.drawable.selector_goods_option_normal_bg

    fun getOptionTxtColor(resources: Resources): ColorStateList? =
        ResourcesCompat.getColorStateList(
            resources,
            if (isSoldOut()) R.color.selector_goods_option_sold_out_txt
            else R.color.selector_goods_option_normal_txt,
            null
        )

    /**
     * Parses price as a BigDecimal, so an empty or non-numeric price throws NumberFormatException.
     * For example, num 3 and price "19.995" give 59.985, which rounds half-up to "59.99".
     */
    fun getTotalPrice(num: Long): String = (BigDecimal(num).multiply(BigDecimal(price))).setScale(2, RoundingMode.HALF_UP).toString()
    /**
     * Only the exact string "0" counts as sold out, so an empty inventory or "00" does not.
     */
    fun isSoldOut() = inventory == "0"
    /**
     * Only the exact string "1" counts as recommended.
     */
    fun isRecommended() = isRecommend == "1"

}
