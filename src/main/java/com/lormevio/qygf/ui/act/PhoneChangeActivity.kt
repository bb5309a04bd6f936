package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.PhoneServerRoom
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneChangeBinding
import com.lormevio.qygf.databinding.ItemPhoneChangeServerRoomBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class PhoneChangeActivity : BasicTitleVBActivity<ActivityPhoneChangeBinding>() {
    var phoneInstance: PhoneInstance? = null
    val serverRooms = arrayListOf<PhoneServerRoom>()
    var selectedServerRoom: PhoneServerRoom? = null
    var isChanged = false
    var selectedPosition = 0

    fun bindServerRoom(binding: ItemPhoneChangeServerRoomBinding) {
        val serverRoom = selectedServerRoom
        // Whether the selected room should be shown as differing from the instance's current room
        val changed = if (serverRoom != null) {
            if (serverRoom.id != 0) {
                serverRoom.name != phoneInstance?.serverRoomName
            } else {
                true
            }
        } else {
            false
        }

        // Before a room is picked, this falls back to the instance's own room name.
        binding.tvServerRoom.text = serverRoom?.name ?: phoneInstance?.serverRoomName
        binding.tvServerNameKey.setVisible(!changed)
        binding.llCurrentServerRoom.setVisible(changed)
        binding.tvCurrentServerRoom.text = phoneInstance?.serverRoomName
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("更换设备")

        setBg(R.drawable.ic_phone_change_bg)

        val phoneInstanceJson = intent.getStringExtra("phoneInstance")
        // A missing or empty extra leaves phoneInstance null, and the room texts then show null.
        phoneInstance = if (phoneInstanceJson.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.gson.fromJson(
                phoneInstanceJson,
                object : TypeToken<PhoneInstance>() {}.type
            )
        }

        val models = arrayListOf<Any>()
        // Row 0 is the current phone, 1 the change mode and 2 the server room; the item type
        // follows the position.
        models.add(0)
        models.add(1)
        models.add(2)

        mViewBind.apply {
            rvList.linear().setup(LambdaDispatcher(5, this@PhoneChangeActivity, models)).models = models

            // The remaining changes of today are fetched first; DispatchFunction2 case 17 then
            // confirms.
            tvConfirm.setOnClick(CallbackDispatcher(20, this@PhoneChangeActivity))
        }

        // The request is tied to this activity's lifecycle. The fetched rooms are kept for the
        // room picker, and the default room is shown in the server-room row.
        scopeNetLife(block = PhoneChangeLaunchLambda(this)).catch(CaseDispatchLambda(15))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
