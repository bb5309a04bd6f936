/*
 * Callback for a server room row in PhoneChangeActivity. Case 0 takes a click and runs
 * serverRoomDialogCoroutine inside a dialog scope. Any other case receives a PhoneServerRoom.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.bean.PhoneServerRoom
import com.lormevio.qygf.databinding.ItemPhoneChangeServerRoomBinding

class PhoneServerRoomHandler(
    private val activity: PhoneChangeActivity, private val itemBinding:ItemPhoneChangeServerRoomBinding,private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseIndex){
            0 -> {
                p1 as View
                activity.scopeDialog { serverRoomDialogCoroutine(activity, itemBinding) }
            }
            else -> {
                p1 as PhoneServerRoom
                // The room is stored on the activity before bindServerRoom runs, so the row is
                // rebound after the selection changes.
                activity.selectedServerRoom = p1
                activity.bindServerRoom(itemBinding)}
        }
    }
}
