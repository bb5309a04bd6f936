/*
 * Sends a change-bind request for the phone's instance code and the selected server room, then
 * shows a toast and closes the change screen.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.customerChangeBindRequest
import kotlinx.coroutines.coroutineScope

suspend fun switchInstance(phone: PhoneInstance, activity: PhoneChangeActivity) {
    // With no room selected, the request gets a null room id.
    customerChangeBindRequest("1", phone.instanceCode, activity.selectedServerRoom?.id);
    AppUtils.showToast("正在更换");
    activity.finish();
}
