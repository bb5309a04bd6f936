/*
 * Mutable holder of an item's id, name, image and option text, all starting empty.
 */
package com.lormevio.qygf.bean

data class PayGoodsInfo(
    var goodsId: String = "",
    var goodsName: String = "",
    var goodsImage: String = "",
    var goodsOptionMsg: String = ""
)
