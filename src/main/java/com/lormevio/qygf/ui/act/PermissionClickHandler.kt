/*
 * Click handler for the permission screen. Cases 0 and 1 both finish the activity. Any other case
 * starts the permission step.
 */
package com.lormevio.qygf.ui.act

import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lormevio.qygf.utils.AppChannels
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.fetchInitialData
import com.lormevio.qygf.utils.helper.PermissionConfig
import pub.devrel.easypermissions.EasyPermissions

class PermissionClickHandler(
    private val activity: PermissionActivity,
    private val caseIndex: Int,) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when (caseIndex) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Official channel builds check the system permissions and request them if needed.
                // Other channels skip any prompt, fetch initial data and save a flag that
                // permissions were requested.
                if (AppChannels.isOfficial()) {
                    val perms = PermissionConfig.requiredPermissions.map { it.toString() }.toTypedArray()
                    // When every permission is already granted, the result goes straight to
                    // EasyPermissions with request code 1. That is the same code
                    // requestPermissions uses, so the activity handles one result path either way.
                    // IntArray(perms.size) is all zeros, and 0 is PERMISSION_GRANTED, so every
                    // entry reports granted.
                    if (perms.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                        // 权限均已授予，直接回调授权结果
                        EasyPermissions.onRequestPermissionsResult(1, perms, IntArray(perms.size), activity)
                    } else {
                        ActivityCompat.requestPermissions(activity, perms, 1)
                    }
                } else {
                    activity.fetchInitialData()
                    PermissionConfig.requiredPermissions
                    // 记录已申请过权限
                    PrefsManager.getInstance().putBoolean("params_requested_permission", true)
                }
            }
        }
    }
}
