/*
 * Adapts a title and two icon resource ints to the tab layout's CustomTabEntity interface, with
 * both icons defaulting to 0.
 */
package com.lormevio.qygf.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabBean(var _title: String, var _tabUnSelectedIcon: Int = 0, var _tabSelectedIcon: Int = 0) : CustomTabEntity {

    override fun getTabSelectedIcon(): Int = _tabSelectedIcon

    override fun getTabTitle(): String = _title

    override fun getTabUnselectedIcon(): Int = _tabUnSelectedIcon
}
