/*
 * Stores one group-control setup per user under keys that buildKey prefixes with the user id and
 * an underscore: a master instance code, a JSON list of controlled codes and an enabled flag.
 * resolveControlTokens maps the group codes to tokens held in the in-memory masterTokens, which
 * clear and clearGroupControl reset.
 */
package com.lormevio.qygf.utils.helper

import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager

object PhoneGroupControlHelper {

    /**
     * Maps instance code to token and is kept only in memory. Within this object only
     * resolveControlTokens adds entries, and only for the master code.
     */
    var masterTokens: Map<String, String> = emptyMap()

    fun isMasterCode(instanceCode: String): Boolean {
        return isGroupControlEnabled() && getMasterCode() == instanceCode
    }

    fun clearGroupControl() {
        PrefsManager.getInstance().putBoolean(buildKey("phone_group_control_enabled"), false)
        PrefsManager.getInstance().putString(buildKey("phone_group_control_master_code"), "")
        PrefsManager.getInstance().putString(buildKey("phone_group_control_controlled_codes"), "")
        masterTokens = emptyMap()
    }

    /**
     * Drops what is kept in memory for the ended session; the stored group settings stay.
     */
    fun clear() {
        masterTokens = emptyMap()
    }

    fun getControlledCodes(): List<String> {
        val raw = PrefsManager.getInstance().getStringValue(buildKey("phone_group_control_controlled_codes"))
        return if (raw.isEmpty()) emptyList() else GsonUtils.fromJson<List<String>>(raw)
    }

    /**
     * Master first, then the controlled codes, with empty codes dropped, so an unset master leaves
     * just the controlled list.
     */
    fun getGroupCodes(): List<String> {
        val codes = listOf(getMasterCode()) + getControlledCodes()
        return codes.filter { it.isNotEmpty() }
    }

    fun getMasterCode(): String {
        val code = PrefsManager.getInstance().getStringValue(buildKey("phone_group_control_master_code"))
        return code
    }

    fun isGroupControlEnabled(): Boolean {
        return PrefsManager.getInstance().prefs.getBoolean(buildKey("phone_group_control_enabled"), false) &&
            getMasterCode().isNotEmpty()
    }

    /**
     * Returns null when there is no group or any code lacks a token. For example, master "m" with
     * controlled ["c"] and token "t" gives ["t", masterTokens["c"]], which is null unless "c"
     * already has a token.
     */
    fun resolveControlTokens(masterServerToken: String?): ArrayList<String>? {
        val groupCodes = getGroupCodes()
        if (groupCodes.isEmpty()) {
            return null
        }
        val masterCode = getMasterCode()
        if (!masterServerToken.isNullOrEmpty()) {
            masterTokens = (masterTokens + (masterCode to masterServerToken))
        }
        val resolved = ArrayList<String>(groupCodes.size)
        for (code in groupCodes) {
            resolved.add(masterTokens[code] ?: "")
        }
        // 含空 token 时不控制
        return if (resolved.all { it.isNotEmpty() }) {
            resolved
        } else {
            null
        }
    }

    fun buildKey(baseKey: String): String {
        if (SessionManager.loginInfo == null) {
            PrefsManager.getInstance().getString("params_login")?.let { cached ->
                SessionManager.loginInfo = GsonUtils.fromJson(cached, LoginInfo::class.java)
            }
        }
        return "${SessionManager.loginInfo?.userId}_$baseKey"
    }
}
