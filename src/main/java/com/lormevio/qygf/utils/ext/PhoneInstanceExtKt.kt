@file:JvmName("PhoneInstanceExtKt")

package com.lormevio.qygf.utils.ext

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.login.LoginSetPasswordActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.helper.SessionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 激活已回收的云机，完成后回调
 */
fun BasicVBFragment<*>.showInstanceDialog(instanceCode: String, callback: (() -> Unit)?) {
    // The loading dialog stays up until the activation request returns; a failure is shown by
    // the scope and skips the callback.
    scopeDialog {
        fetchActivationList({ callback?.invoke() }, instanceCode)
    }
}

fun BasicActivity.navigateToStartPage() {
    val loginInfo = SessionManager.getLoginInfo()
    if (loginInfo != null) {
        if (SessionManager.needsInitialPasswordGuide()) {
            // Falls back to an empty phone number when no user info is stored.
            val phoneNumber = SessionManager.getUserInfo()?.phone.orEmpty()
            startActivity(
                Intent(this, LoginSetPasswordActivity::class.java)
                    .putExtra("params_key_phone", phoneNumber)
            )
        } else {
            startActivity(
                Intent(
                    this,
                    com.lormevio.qygf.ui.act.HomeActivity::class.java
                )
            )
        }
        // Finishing keeps Back from returning to this screen.
        finish()
    } else {
        startActivity(
            Intent(
                this,
                com.lormevio.qygf.ui.act.login.LoginOneKeyActivity::class.java
            )
        )
        finish()
    }
}

/**
 * Asks for the open-screen ad (see AdRequestSuspend); when that request fails the start page
 * opens directly.
 */
fun BasicActivity.fetchInitialData() {
    scopeNetLife {
        AdRequestSuspend()
    }.catch {
        navigateToStartPage()
    }
}

/**
 * Records a game action (type tag) for gameId; failures are ignored.
 */
fun LifecycleOwner.fetchGameInstance(tag: String?, gameId: String) {
    scopeNetLife {
        setGameLog(tag.orEmpty(), gameId)
    }.catch {

    }
}

/** Groups of the last fetchPhoneGroups, used by findGroupInstances when it may use the cache. */
private var cachedPhoneGroups: List<PhoneGroupExpandInfo>? = null

/**
 * 获取用户的云机分组（含每组设备），包含已隐藏（-99）分组
 *
 * With showErrorToast a failure is thrown to the calling scope, which reports it; without it the
 * failure gives an empty list.
 */
suspend fun fetchPhoneGroups(showErrorToast: Boolean = true): List<PhoneGroupExpandInfo> {
    return try {
        userGroupListRequest(true).also { cachedPhoneGroups = it }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (showErrorToast) throw e
        emptyList()
    }
}

/**
 * 获取默认展示的分组（不含授权分组）
 */
suspend fun fetchDefaultInstanceGroups(): MutableList<PhoneGroupExpandInfo> = userGroupListRequest(false)

/**
 * 获取用户的云机实例列表，按名称排序
 *
 * groupId limits the list to one group. instanceCode, one code or several joined by commas, limits
 * it to those instances.
 */
suspend fun getSortedInstances(groupId: String = "", instanceCode: String = ""): MutableList<PhoneInstance> {
    val instances = coroutineScope {
        Post<MutableList<PhoneInstance>>("order/customer-instance-data") {
            if (groupId.isNotEmpty()) param("group_id", groupId)
        }.await()
    }
    val codes = instanceCode.split(",").filter { it.isNotEmpty() }
    val result = if (codes.isEmpty()) instances else instances.filterTo(mutableListOf()) { it.instanceCode in codes }
    if (result.size > 1) result.normalizeInstanceNames()
    return result
}

/** Instances of one group, for the players' device switching. */
suspend fun fetchPhoneInstanceList(groupId: String = ""): MutableList<PhoneInstance> = getSortedInstances(groupId)

suspend fun findGroupInstances(groupCode: String, isCache: Boolean): MutableList<PhoneInstance> {
    // groupId is compared as a string, and no match gives an empty list. toMutableList copies, so
    // sorting later never reorders the group's own list.
    val groups = (if (isCache) cachedPhoneGroups else null) ?: fetchPhoneGroups(true)
    return groups.firstOrNull { it.groupId.toString() == groupCode }?.instanceList?.toMutableList() ?: arrayListOf()
}

/**
 * 获取单台云机实例详情；没有该云机时回调 null
 */
suspend fun CoroutineScope.fetchInstanceDetail(instanceCode: String, onSuccess: (PhoneInstance?) -> Any?) {
    val list = Post<MutableList<PhoneInstance>>("order/customer-instance-data") {
        param("instance_code", instanceCode)
    }.await()
    onSuccess(list.firstOrNull { it.instanceCode == instanceCode })
}

/**
 * Loads the user's instances for choosing a phone; callback gets null when loading fails.
 */
fun LifecycleOwner.loadInstanceList(callback: (List<PhoneInstance>?) -> Any?) {
    scopeNetLife {
        callback(getSortedInstances())
    }.catch {
        callback(null)
    }
}

/** Same as owner.loadInstanceList(callback). */
@JvmName("loadInstanceListOf")
fun loadInstanceList(owner: LifecycleOwner, callback: (List<PhoneInstance>?) -> Any?) = owner.loadInstanceList(callback)

/**
 * Fetches the streaming tokens of an instance for the player; onError gets the failure message.
 */
fun LifecycleOwner.loadPhonePlayInstance(
    instanceCode: String,
    onError: (String) -> Any?,
    onSuccess: (List<PhoneServerToken>) -> Any?
) {
    scopeNetLife {
        ServiceTokenFetcher.fetch(this, instanceCode) { onSuccess(it) }
    }.catch {
        onError(it.message.orEmpty())
    }
}

/**
 * 恢复出厂设置
 */
fun BasicActivity.showFactoryResetDialog(instanceCode: String, callback: (() -> Any?)? = null) {
    DialogUtils.showConfirmDialog(
        this,
        R.drawable.ic_phone_confirm_reset,
        "恢复出厂设置",
        "恢复出厂设置将清除设备内所有数据，确定要恢复出厂设置吗？",
        positiveCallback = { resetInstance(instanceCode, callback) }
    )
}

/**
 * 恢复出厂设置
 */
fun BasicActivity.resetInstance(instanceCode: String, callback: (() -> Any?)? = null, taskResult: (() -> Any?)? = null) {
    scopeNetLife {
        resetPhone(this@resetInstance, { callback?.invoke() }, instanceCode)
    }.catch {
        AppUtils.showToast(it.message)
        taskResult?.invoke()
    }
}

/**
 * 重启设备
 */
fun BasicActivity.showRestartDeviceDialog(instanceCode: String, callback: (() -> Any?)? = null) {
    DialogUtils.showConfirmDialog(
        this,
        R.drawable.ic_phone_confirm_restart,
        "重启设备",
        "确定要重启设备吗？重启设备可能要等待3分钟左右的时间。",
        positiveCallback = {
            scopeNetLife { restartPhoneCall(this@showRestartDeviceDialog, { callback?.invoke() }, instanceCode) }
        }
    )
}

/**
 * 发送短信验证码（action 为用途），发送后回调
 */
fun BasicActivity.showPhoneDialog(phone: String, platform: String?, callback: (() -> Any?)?) {
    scopeDialog {
        sendCodeCall(this@showPhoneDialog, { callback?.invoke() }, phone, platform.orEmpty())
    }
}

/** Reports a play event of the activity's stream (see postConnectLog); failures are dropped. */
fun trackPlayEvent(activity: BasicPhonePlayActivity<*>, eventName: String) {
    activity.scopeNetLife { postConnectLog(activity, eventName) }.catch { }
}

/** Same as trackPlayEvent(this, eventName). */
@JvmName("trackPlayEventOf")
fun BasicPhonePlayActivity<*>.trackPlayEvent(eventName: String) = trackPlayEvent(this, eventName)
