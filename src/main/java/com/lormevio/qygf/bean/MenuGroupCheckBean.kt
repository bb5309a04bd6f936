package com.lormevio.qygf.bean

import com.lormevio.qygf.ui.fragment.PopMenuItem

data class MenuGroupCheckBean(
    var num: Int, var text: String, var id: String, var isChecked: Boolean = false
) : PopMenuItem {

    companion object {
        const val MENU_GROUP_NAME_ALL = "所有设备"//所有设备的分组名称
        const val MENU_CHECK_GROUP_ALL = ""//显示所有设备的分组id
        const val MENU_CHECK_GROUP_MANAGER = "menu_check_group_manager"//管理功能
        const val MENU_CHECK_GROUP_AUTH_ID = "-99"//分组id，设备授权功能
        const val MENU_CHECK_GROUP_GROUP = "3"//分组id，分组管理
    }

    /**
     * Label with the count appended, e.g. text "Phones" and num 5 give "Phones(5)".
     */
    val groupNameWithNum: String
        get() = "$text($num)"

    override fun getMenuIconResId(): Int = 0
    override fun getMenuText(): String = text
    override fun getMenuId(): String = id
    /**
     * Reads and writes isChecked, so changes through PopMenuItem and changes made directly share one
     * state.
     */
    override fun getMenuIsChecked(): Boolean = isChecked
    override fun setMenuIsChecked(checked: Boolean) {
        isChecked = checked
    }
}
