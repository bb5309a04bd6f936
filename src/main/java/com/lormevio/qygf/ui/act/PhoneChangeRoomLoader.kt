/*
 * Returns the activity's cached server-room list, fetching it with a POST only while the cache is
 * empty. On first use it marks the room with id 0 as selected.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.PhoneServerRoom
import kotlinx.coroutines.CoroutineScope

class PhoneChangeRoomLoader(private val activity: PhoneChangeActivity) {

    suspend fun load(coroutineScope: CoroutineScope): List<PhoneServerRoom> {
        if (activity.serverRooms.isEmpty()) {
            activity.serverRooms.addAll(
                coroutineScope.Post<MutableList<PhoneServerRoom>>("order/change-machine-room-list").await()
            )
        }
        if (activity.selectedServerRoom == null) {
            val selected = activity.serverRooms.find { it.id == 0 }
            if (selected != null) {
                activity.selectedServerRoom = selected
                // Exactly one room, the selected one, ends up checked.
                activity.serverRooms.forEach { room ->
                    room.isChecked = room.id == selected.id
                }
                val binding = activity.mViewBind
                val rvList = binding.rvList.adapter
                // The adapter may be absent or short, so position 2 is refreshed only when at
                // least three items exist, which keeps the position in range.
                if (rvList != null && rvList.itemCount > 2) {
                    rvList.notifyItemChanged(2)
                }
            }
        }
        return activity.serverRooms
    }

}
