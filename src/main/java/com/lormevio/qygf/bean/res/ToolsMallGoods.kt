/*
 * A serializable mall goods record, with getters that turn raw fields into display values. The tag
 * code chooses a label and a background drawable. A positive sellTime marks a presale item and
 * feeds the countdown text. The inventory value decides sold-out, and sellingCount is rounded into
 * a sold-count label.
 */
package com.lormevio.qygf.bean.res

import android.content.Context
import com.lormevio.qygf.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lookImages and specificationsData have no defaults, so decoding needs both keys present.
 */
@Serializable
data class ToolsMallGoods(
    @SerialName("admin_id")
    val adminId: String="",
    val content: String="",
    @SerialName("create_time")
    val createTime: String="",
    val id: String="",
    val inventory: Long=-1,
    @SerialName("look_images")
    val lookImages: List<String>,
    val name: String="",
    @SerialName("origin_price")
    val originPrice: String="",
    val price: String="",
    @SerialName("sell_end_time")
    val sellEndTime: String ="",
    @SerialName("sell_start_time")
    val sellStartTime: String ="",
    @SerialName("sell_time")
    val sellTime: Long =0,
    @SerialName("selling_count")
    val sellingCount: Long =0,
    val sort: Int=0,
    val specificationsData: List<SpecificationsData>,
    val status: Long =0,
    val tag: Int =0,
    val type: String="",
    @SerialName("update_time")
    val updateTime: String="",
) {
    /**
     * Uses the resource format only when tag is 1 or 2, because only those produce a label.
     */
    fun getGoodsNameFormat(context: Context): String {
        return if (this.tagTxt.isNotEmpty())
            context.getString(R.string.mall_goods_name_space_format,name)
        else
            name
    }
    val tagTxt:String
        get() = when(this.tag) {
            1-> "NEW"
            2-> "HOT"
            else-> ""
        }

    /**
     * Any other tag gives null, meaning no background drawable.
     */
    val tagBg:Int?
        get() = when(this.tag) {
            1-> R.drawable.shape_corner_2_a73dff
            2-> R.drawable.shape_corner_2_ee2323
            else-> null
        }

    val isPreSale:Boolean
        get() = this.sellTime>0

    /**
     * Only exactly zero counts as sold out, so the default of -1 does not.
     */
    val isSoldOut:Boolean
        get()=this.inventory==0L


    val preSaleTimeTxt:String
        get() {
            return if (isPreSale)
                getPreSaleTimeTxtByTime(sellTime)
            else
                ""
        }


    val soldCountTxt:String
        get(){
            // For example, 2500 gives "2000+" and 35000 gives "3w+".
            val showTxt = when {
                sellingCount < 1000 -> {
                    "1000+"
                }
                sellingCount < 10000 -> {
                    "${sellingCount/1000}000+"
                }
                sellingCount >= 10000 -> {
                    "${sellingCount/10000}w+"
                }
                else -> {
                    ""
                }
            }
            return String.format("已售%s件",showTxt)
        }

    fun getPreSaleTimeTxtByTime(time:Long):String {
        // Reads time as seconds; for example, 90061 gives "01天01时01分01秒".
        val day = time.div(3600 * 24)
        val hour = time.rem(3600 * 24).div(3600)
        val minute = time.rem(3600).div(60)
        val second = time.rem(60)
        return String.format("%s后 开售",String.format("%02d天%02d时%02d分%02d秒",day,hour,minute,second))
    }



}
