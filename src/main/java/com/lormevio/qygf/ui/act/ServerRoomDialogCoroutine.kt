/*
 * Loads the server room data, then shows it in a dialog whose choices are handled for the given
 * card.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.databinding.ItemPhoneChangeServerRoomBinding
import com.lormevio.qygf.ui.fragment.PhoneServerRoomDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.serverRoomDialogCoroutine(
    activity: PhoneChangeActivity,
    bindingCard: ItemPhoneChangeServerRoomBinding
) {
    // coroutineScope returns only after the loader and any children it starts in that scope
    // finish, so the dialog is shown with its data ready.
    PhoneServerRoomDialogFragment(
        coroutineScope { PhoneChangeRoomLoader(activity).load(this) },
        PhoneServerRoomHandler(activity, bindingCard, 1)
    ).show(activity.supportFragmentManager, "serverRoom")
}
