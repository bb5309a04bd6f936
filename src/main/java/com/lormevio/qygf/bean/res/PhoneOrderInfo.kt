/*
 * Holds one phone order decoded from JSON by kotlinx.serialization, and works out a per-item price
 * from the order's total.
 */
package com.lormevio.qygf.bean.res

import com.lormevio.qygf.utils.ext.formatPrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneOrderInfo(
    @SerialName("cancel_time")
    val cancelTime: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("goods_id")
    val goodsId: String = "",
    @SerialName("goodsInfo")
    val goodsInfo: GoodsInfo = GoodsInfo(),
    @SerialName("id")
    val id: String = "",
    @SerialName("num")
    val num: String = "",
    @SerialName("order_num")
    val orderNum: String = "",
    @SerialName("price")
    val price: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("cancel_num")
    var cancelCountDownTime:Long=0,
    @SerialName("order_type")
    val orderType: Int = 0,
){
    /**
     * Divides the total price by the item count and hands the result to formatPrice; for example,
     * price "30.0" with num "3" passes 10.0.
     */
    fun getUnitPrice():String{
        return formatPrice(price.toDouble()/num.toInt())
    }
}
