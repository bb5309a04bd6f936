/*
 * Wraps one GroupControlPhoneItem, and toString labels it GroupControlPhonePayload.
 */
package com.lormevio.qygf.ui.act

data class GroupControlPayload(val item: GroupControlPhoneItem) {
    override fun toString(): String = "GroupControlPhonePayload(item=$item)"
}
