package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ToastUtils
import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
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
        // onBind ignores each model, so these three rows all render the same selected-room state.
        models.add(0)
        models.add(1)
        models.add(2)

        mViewBind.apply {
            rvList.linear().setup {
                addType<Any>(R.layout.item_phone_change_server_room)

                onBind {
                    bindServerRoom(getBinding())
                }
            }.models = models

            tvConfirm.setOnClick {
                // Confirmation is blocked until isChanged is true.
                if (!isChanged) {
                    ToastUtils.showShort("请先选择服务器")
                    return@setOnClick Unit
                }

                DialogUtils.showConfirmDialog(
                    this@PhoneChangeActivity,
                    0,
                    "确定更换?",
                    "更换完成后原设备内所有数据将会在2分钟内全部清除",
                    positive = "确定更换",
                    negative = "我再想想",
                    positiveCallback = {
                        // This needs both selectedServerRoom and phoneInstance non-null. Only
                        // isChanged is checked before it.
                        PhoneChangeAction(this@PhoneChangeActivity, 0).invoke()
                    },
                    negativeCallback = {

                    }
                )
            }
        }

        // The request is tied to this activity's lifecycle. The fetched rooms are appended after
        // the three initial rows and bound by the same handler.
        scopeNetLife {
            PhoneChangeRoomLoader(this@PhoneChangeActivity).load(this)

            mViewBind.rvList.bindingAdapter.mutable.addAll(serverRooms)
            mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
