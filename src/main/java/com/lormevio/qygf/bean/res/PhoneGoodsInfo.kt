/*
 * Holds one goods item decoded from JSON with kotlinx.serialization, plus helpers that compute
 * totals from the text price and check type and stock. Missing fields fall back to empty strings,
 * zero or false.
 */
package com.lormevio.qygf.bean.res

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneGoodsInfo (
  @SerialName("goods_content")
  val goodsContent : String = "",
  @SerialName("goods_type")
  val goodsType : String = "",
  @SerialName("goods_detail")
  val goodsDetail : String = "",
  @SerialName("goods_name")
  val goodsName : String = "",
  val grade : String = "",
  val id : String = "",
  val img : String = "",
  var price : String = "",
  @SerialName("real_price")
  val realPrice : Double = 0.0,
  val stock : String = "",
  val time : String = "",
  var isChecked: Boolean = false,
) {

  /**
   * Multiplies quantity by price exactly, then rounds half-up to two decimals, so 3 at "1.005"
   * gives "3.02".
   */
  fun getTotalPrice(num: Int) : String {
    return BigDecimal(num).multiply(BigDecimal(price)).setScale(2, RoundingMode.HALF_UP).toString()
  }

  /**
   * Like the plain total, also scaled by renewSize: 2 at "9.99" with renewSize 3 gives "59.94".
   */
  fun getTotalRenewPrice(num: Int, renewSize: Int = 1) : String {
    return BigDecimal(num).multiply(BigDecimal(price)).multiply(BigDecimal(renewSize)).setScale(2, RoundingMode.HALF_UP).toString()
  }

  fun isPhoneGoods() : Boolean {
    return this.goodsType == "1"
  }

  /**
   * True only for a non-empty stock below 1000, such as "999"; "1000" or an empty stock gives
   * false.
   */
  fun isShowStock() : Boolean {
    return this.stock.isNotEmpty() && this.stock.toLong() < 1000
  }

  fun isStockEmpty() : Boolean {
    return this.stock.isNotEmpty() && this.stock.toLong() == 0L
  }

}
