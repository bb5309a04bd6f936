/*
 * Handles two device-detail callbacks chosen by kind: kind 0 ignores its argument and asks for
 * confirmation before logging the device out, with PhoneActionRunner(8) as the positive action;
 * other kinds add a token query to a request.
 */
package com.lormevio.qygf.ui.act

import com.bumptech.glide.c_2
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.utils.DialogUtils

internal class DeviceManageDetailHandler(
    private val activity: SettingDeviceManageDetailActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> DialogUtils.showConfirmDialog(
                activity,
                0,
                "",
                "是否确认将此设备退出登录？",
                positiveCallback = PhoneActionRunner(8, activity)
            )

            else -> {
                // Any kind other than 0 must be passed a BodyRequest, or this cast throws;
                // deviceInfo may be null, so c_2.H receives null then.
                val body = p1 as BodyRequest
                val info = activity.deviceInfo
                body.addQuery("token", c_2.H(info?.accessCode))
            }
        }
    }
}
