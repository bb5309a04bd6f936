package com.lormevio.qygf.ui.act

import com.bumptech.glide.c_2
import com.lormevio.qygf.utils.DialogUtils

// kind 0: shows the "new group" input dialog; otherwise: returns the phone code passed in the intent
class PhoneGroupManagerAction(
    private val activity: PhoneGroupManagerActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            DialogUtils.showModifyGroupDialog(
                activity,
                "新建分组",
                "",
                "请输入分组名称",
                "保存",
                "",
                PhoneGroupManagerAction2(activity, 3)
            )
            // Kind 0 yields Unit and other kinds yield the phone code, so callers must cast the
            // result by kind.
            Unit
        }

        else -> {
            c_2.H(activity.intent.getStringExtra("params_key_phone_code"))
        }
    }
}
