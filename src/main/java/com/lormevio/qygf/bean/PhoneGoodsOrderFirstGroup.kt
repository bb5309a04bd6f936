package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.PhoneGoodsInfo

/**
 * 一级分类与二级分类相关类
 */

data class PhoneGoodsOrderFirstGroup(
    val groupName: String,
    val data: List<PhoneGoodsInfo>
)
