package com.lormevio.qygf.bean.res

/**
 * A list item that can tell whether another item shows the same content, e.g. to skip rebinding
 * unchanged rows. getCompareId identifies the item.
 */
interface ICompareInfo {
    fun getCompareId(): String

    /** True when info shows the same content as this item; not an ordering. */
    fun compareTo(info: ICompareInfo): Boolean
}
