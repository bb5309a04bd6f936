/*
 * Supplies one fixed layout id to BindingAdapter, ignoring model and position.
 */
package com.lormevio.qygf.ui.act.setting

import kotlin.jvm.internal.Lambda

class InterfaceLayoutProvider (val layout:Int): Lambda<Int>(2),
	Function2<Any?,Int,Int> {
	override fun invoke(p1: Any?, p2: Int): Int {
		return layout
	}
}
