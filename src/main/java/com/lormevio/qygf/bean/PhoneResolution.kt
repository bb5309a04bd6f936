package com.lormevio.qygf.bean

//一个手机分辨率
data class PhoneResolution(
    val id: String,
    var text:String,
    var width: Int,
    var height: Int,
    var bitRate: Int //码率
) {
}
