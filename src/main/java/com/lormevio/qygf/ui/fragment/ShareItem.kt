package com.lormevio.qygf.ui.fragment

/**
 * 分享内容项
 *
 */
data class ShareItem(val txt:String,val icon:Int)
