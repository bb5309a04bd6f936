/*
 * Holds one menu entry as plain data: an integer id, an icon value, display text and a tag icon
 * that defaults to 0 when no tag is given.
 */
package com.lormevio.qygf.bean

/**
 * menuId is meant to hold one of the MENU_ID_ constants below, which code can match to tell
 * entries apart.
 */
data class MenuMineBean(var menuId: Int, var icon: Int, var text: String, var tagIcon: Int = 0) {
    companion object {
        const val MENU_ID_PHONE_GOODS = 0
        const val MENU_ID_PHONE_RENEW = 1
        const val MENU_ID_ORDER_LIST = 2

        const val MENU_ID_PHONE_MANAGER = 3
        const val MENU_ID_PHONE_SETTING = 4
        const val MENU_ID_PHONE_CDK = 5

        const val MENU_ID_TOOLS_MALL = 6

        const val MENU_ID_SIGN_IN = 7

        const val MENU_ID_GAME_MINE = 8
        const val MENU_ID_GAME_WELFARE = 9
        const val MENU_ID_PHONE_AUTHORIZE = 10

        const val MENU_ID_FILE_UPLOAD = 12
        const val MENU_ID_CLEAR = 13
        const val MENU_ID_PHONE_NET_CHECK = 14
    }
}
