/*
 * Keeps per-user phone settings in shared preferences under keys that buildKey prefixes with the
 * user id, restoring the login from the cached params_login JSON when the session has none.
 * Setters and getters pair on the same keys, with lists stored as Gson JSON. isInstanceEnabled
 * combines the stored list, the disabled list and the all-disabled marker into one per-instance
 * decision.
 */
package com.lormevio.qygf.utils.helper

import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager

object PhoneConfigHelper {

    /**
     * An unset (empty) value counts as enabled, so only values other than "" and "1" turn a
     * setting off.
     */
    fun isSettingEnabled(settingKey: String): Boolean {
        val value = getStringSetting(settingKey)
        return value.isEmpty() || value == "1"
    }

    fun getBooleanSetting(settingKey: String, defaultValue: Boolean): Boolean =
        PrefsManager.getInstance().prefs.getBoolean(buildKey(settingKey), defaultValue)

    fun getStringSetting(type: String): String =
        PrefsManager.getInstance().getStringValue(buildKey(type))

    /**
     * Reads the "<type>_disabled" entry written by setDisabledList; nothing stored gives an empty
     * list.
     */
    fun getPhonePermissionDisabledList(type: String): List<String> {
        val raw = PrefsManager.getInstance().getStringValue(buildKey("${type}_disabled"))
        return if (raw.isNullOrEmpty()) emptyList() else GsonUtils.fromJson<List<String>>(raw)
    }

    fun getPhonePermissionTypeList(type: String): List<String> {
        val raw = PrefsManager.getInstance().getStringValue(buildKey(type))
        // "params_phone_permission_disabled" 是“全部禁用”标记，不是列表。
        if (raw.isNullOrEmpty() || raw == "params_phone_permission_disabled") {
            return emptyList()
        }
        return GsonUtils.fromJson<List<String>>(raw)
    }

    fun hasSetting(type: String): Boolean =
        PrefsManager.getInstance().getStringValue(buildKey(type)).isNotEmpty()

    fun isPermissionDisabled(type: String): Boolean =
        PrefsManager.getInstance().getStringValue(buildKey(type)) ==
            "params_phone_permission_disabled"

    /**
     * Empty or "yes" allows and "no" blocks. A "3@" or "7@" value blocks until the epoch-millis
     * time after its last "@" has passed, e.g. "3@5000" blocks while the clock reads 4000 and
     * allows at 6000; that trailing part must parse as a Long. Any other value allows.
     */
    fun isNetworkAllowed(): Boolean {
        val value = getStringSetting("params_phone_config_net")
        if (value == "" || value == "yes") {
            return true
        }
        if (value == "no") {
            return false
        }
        if (value.startsWith("3@") || value.startsWith("7@")) {
            val expiresAt = value.split("@").last().toLong()
            if (System.currentTimeMillis() > expiresAt) {
                return true
            }
            return false
        }
        return true
    }

    /**
     * Checks run in order: the all-disabled marker, then the instance's presence in the disabled
     * list, both giving false. With any stored value, mic and camera pass and other types need the
     * code in the stored list; with nothing stored, only camera and mic default to true.
     */
    fun isInstanceEnabled(type: String, phoneInstanceCode: String): Boolean {
        val permissionList = getPhonePermissionTypeList(type)
        val disabledList = getPhonePermissionDisabledList(type)
        val hasSetting = hasSetting(type)

        return when {
            isPermissionDisabled(type) -> false
            disabledList.contains(phoneInstanceCode) -> false
            hasSetting -> when {
                // mic / camera 有设置即放行
                type == "params_phone_permission_mic" ||
                    type == "params_phone_permission_camera" -> true
                else -> permissionList.contains(phoneInstanceCode)
            }
            else -> when (type) {
                "params_phone_permission_sensor_gravity" -> false
                "params_phone_permission_camera" -> true
                "params_phone_permission_mic" -> true
                else -> false
            }
        }
    }

    fun setBooleanSetting(settingKey: String, value: Boolean) {
        PrefsManager.getInstance().putBoolean(buildKey(settingKey), value)
    }

    fun setStringSetting(settingKey: String, value: String) {
        PrefsManager.getInstance().putString(buildKey(settingKey), value)
    }

    fun setDisabledList(settingKey: String, list: List<String>) {
        PrefsManager.getInstance().putString(
            buildKey("${settingKey}_disabled"),
            GsonUtils.toJson2(list)
        )
    }

    /**
     * A null list stores the all-disabled marker instead of JSON, which isPermissionDisabled
     * detects and getPhonePermissionTypeList reads as empty.
     */
    fun setPermissionTypeList(list: List<String>?, type: String) {
        val value = if (list == null) {
            "params_phone_permission_disabled"
        } else {
            GsonUtils.toJson2(list)
        }
        PrefsManager.getInstance().putString(buildKey(type), value)
    }

    fun setLocalGroupId(groupId: String) {
        setStringSetting("localGroupId", groupId)
    }

    /** The group last chosen in the phone lists, "" when none. */
    fun getLocalGroupId(): String = getStringSetting("localGroupId")

    /**
     * The user id is joined to the key with no separator. If no login can be restored, the
     * template writes "null" as the prefix, so every logged-out read shares those keys.
     */
    fun buildKey(baseKey: String): String {
        if (SessionManager.loginInfo == null) {
            PrefsManager.getInstance().getString("params_login")?.let { cached ->
                SessionManager.loginInfo = GsonUtils.fromJson(cached, LoginInfo::class.java)
            }
        }
        return "${SessionManager.loginInfo?.userId}$baseKey"
    }

    fun getResolution(): String {
        val resolution = getStringSetting("params_phone_config_resolution")
        // Defaults to "2" when no resolution is stored.
        return if (resolution.isEmpty()) "2" else resolution
    }
}
