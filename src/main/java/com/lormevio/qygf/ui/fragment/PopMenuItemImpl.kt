package com.lormevio.qygf.ui.fragment

/**
 * 默认数据项实现类
 *
 */
data class PopMenuItemImpl private constructor(
         override val menuId:String,
         override val menuText:String,
         override val menuIconResId:Int,
         override var menuIsChecked:Boolean):MenuItem2 {
    /**
     * Takes the icon id first and only reorders the arguments for the private primary constructor.
     */
    constructor(menuIconResId: Int, menuId: String, menuText: String, menuIsChecked: Boolean) :
            this(menuId, menuText, menuIconResId, menuIsChecked)
}
