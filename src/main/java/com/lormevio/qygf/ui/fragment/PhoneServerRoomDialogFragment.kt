/*
 * Bottom dialog that lets the user pick exactly one server room from serverRoomList and passes it
 * to callBack on confirm. initView binds the list to a RecyclerView whose rows show each room's
 * name and selected state. A row click clears isChecked on every room, sets it on the clicked one
 * and redraws the list. Confirm takes the first checked room, so the selection lives in the
 * PhoneServerRoom objects themselves, and a room already checked when the dialog opens starts out
 * selected.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.bean.PhoneServerRoom
import com.lormevio.qygf.databinding.FragmentPhoneServerRoomDialogBinding
import com.lormevio.qygf.databinding.ItemPhoneServerRoomBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.showToast

/**
 * 机房选择对话框
 */
class PhoneServerRoomDialogFragment(
    var serverRoomList: List<PhoneServerRoom> = ArrayList(),
    var callBack: ((PhoneServerRoom) -> kotlin.Unit)? = null,
    ) : BasicBottomDialogFragment<FragmentPhoneServerRoomDialogBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no callback, and closes.
        val callBack = callBack ?: return dismiss()
        mViewBind.apply {
            rvList.linear().setup {
                addType<PhoneServerRoom>(R.layout.item_phone_server_room)
                onBind {
                    getBindingOrNull<ItemPhoneServerRoomBinding>()?.let { binding ->
                        val model = getModel<PhoneServerRoom>()
                        binding.tvName.text = model.name
                        binding.root.isSelected = model.isChecked
                        binding.root.setOnClick {
                            // single selection: clear all, then check the clicked room
                            serverRoomList.forEach {
                                it.isChecked = false
                            }
                            getModel<PhoneServerRoom>().isChecked = true
                            // Rebinding every row makes the previously selected row lose its
                            // selected look as well, not just the clicked one.
                            notifyDataSetChanged()
                        }
                    }
                }
            }.models = serverRoomList

            ivClose.setOnClick {
                dismiss()
            }
            tvConfirm.setOnClick {
               val select = serverRoomList.firstOrNull { it.isChecked }
                // firstOrNull yields null when no room is checked; the dialog then stays open and
                // shows a toast.
                if (select != null) {
                    callBack.invoke(select)
                    dismiss()
                } else {
                    showToast("请选择设备")
                }
            }
        }
    }

    override fun createObserver() {

    }
}
