// Stand-in for the BRV library's (com.drake.brv) ItemExpand: a model that is a group whose
// children (itemSublist) BindingAdapter shows below it while itemExpand is true.
package com.drake.brv.item

interface ItemExpand {
    /** The group's index among its sibling groups, set by the adapter. */
    var itemGroupPosition: Int

    /** Whether the group's children are shown. */
    var itemExpand: Boolean

    /** The group's children; a model without children keeps null. */
    val itemSublist: List<Any?>?
        get() = null
}
