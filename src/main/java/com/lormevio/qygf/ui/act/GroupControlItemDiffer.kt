package com.lormevio.qygf.ui.act

import com.drake.brv.listener.ItemDifferCallback

/**
 * Compares the rows of the group-control list: a row stays the same row while its phone code is the
 * same, and a changed row is rebound in place through a GroupControlPayload holding the new row.
 */
class GroupControlItemDiffer : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is GroupControlPhoneItem && newItem is GroupControlPhoneItem &&
            oldItem.phone.instanceCode == newItem.phone.instanceCode

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        (newItem as? GroupControlPhoneItem)?.let { GroupControlPayload(it) }
}
