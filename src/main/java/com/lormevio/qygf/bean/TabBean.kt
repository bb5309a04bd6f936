package com.lormevio.qygf.bean

/**
 * Getters give read-only views, but the underscore vars stay publicly mutable.
 */
class TabBean(var _title: String, var _tabUnSelectedIcon: Int = 0, var _tabSelectedIcon: Int = 0) {

    val tabSelectedIcon: Int get() = _tabSelectedIcon

    val tabTitle: String get() = _title

    val tabUnselectedIcon: Int get() = _tabUnSelectedIcon
}
