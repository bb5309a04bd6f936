/*
 * Builds the group-control master token map from sorted instances that are in the group and have a
 * server token, then resolves control tokens from it and masterServerToken. If that yields null,
 * the activity shows a toast and finishes. Otherwise control starts with the tokens and uToken,
 * which is empty when null.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.getSortedInstances
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper

internal class LoadPhoneMapContinuation(
    private val activity: PhonePlayBdActivity,
    private val masterServerToken: String?,
    private val uToken: String?,
) {

    suspend operator fun invoke() {
        val allInstances = getSortedInstances()
        val groupCodes = PhoneGroupControlHelper.getGroupCodes().toSet()
        val validInstances = allInstances.filter { it.instanceCode in groupCodes }.filter { it.serverToken.isNotEmpty() }
        // associate keeps the last instance when an instanceCode repeats.
        PhoneGroupControlHelper.masterTokens = validInstances.associate { it.instanceCode to it.serverToken }
        val controlTokens = PhoneGroupControlHelper.resolveControlTokens(masterServerToken)
        if (controlTokens == null) {
            AppUtils.showToast("群控连接信息不完整，请重新选择设备")
            activity.finish()
            return
        }
        activity.startControl(controlTokens, uToken.orEmpty())
    }
}
