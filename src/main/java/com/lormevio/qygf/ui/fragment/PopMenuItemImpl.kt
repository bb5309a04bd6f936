/*
 * A popup menu item whose fields are all fixed except the checked flag. It is exposed through
 * PopMenuItem getters and a setter.
 */
package com.lormevio.qygf.ui.fragment

/**
 * 默认数据项实现类
 *
 */
data class PopMenuItemImpl private constructor(
         private val menuId:String,
         private val menuText:String,
         private val menuIconResId:Int,
         private var menuIsChecked:Boolean):PopMenuItem {
    override fun getMenuId() = menuId
    override fun getMenuText() = menuText
    override fun getMenuIconResId() = menuIconResId
    override fun getMenuIsChecked() = menuIsChecked
    override fun setMenuIsChecked(checked: Boolean) { menuIsChecked = checked }
    /**
     * The public constructor takes the icon first and reorders its arguments into the private one.
     * Because this is a data class, equality includes the mutable checked flag.
     */
    constructor(menuIconResId: Int, menuId: String, menuText: String, menuIsChecked: Boolean) :
            this(menuId, menuText, menuIconResId, menuIsChecked)
}
