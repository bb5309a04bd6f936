package com.lormevio.qygf.utils.ext

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withDefault
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandRunner
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.ui.act.login.LoginSetPasswordActivity
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.helper.SessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * 获取试用码
 */
fun BasicVBFragment.showInstanceDialog(instanceCode: String, callback: (() -> Unit)?) {
    scopeDialog {
        val response = PhoneListFetcher.getAuthorizeCodeInstance(instanceCode)
        if (response.code.isSuccess()) {
            tvSuccess(response.message ?: "试用码已复制至剪贴板")
            // The code may be null when data is missing.
            ClipboardUtil.setClipboard(response.data?.authorizeCode)
        } else {
            tvFailure(response.message ?: "获取试用码失败")
        }
        // Runs after both success and failure responses, but not when the request throws.
        callback?.invoke()
    }.catch {
        tvFailure(REQUEST_ERROR)
    }
}

fun BasicActivity.navigateToStartPage() {
    val loginInfo = SessionManager.getLoginInfo()
    if (loginInfo != null) {
        if (SessionManager.needsInitialPasswordGuide()) {
            // Falls back to an empty phone number when no user info is stored.
            val phoneNumber = SessionManager.getUserInfo()?.phone.orEmpty()
            LoginSetPasswordActivity.start(this, phoneNumber)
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

fun BasicActivity.fetchInitialData() {
    scopeNetLife {
        val adResponse = HomeFetcher.getAdPlay()
        // Without a play-ad image, the simple ad is tried next. The screen ad state is true only
        // when an image is loaded.
        if (adResponse.data?.imageUrl.isNullOrEmpty()) {
            val simpleAdResponse = AdRepository.getSimpleAd()
            val simpleAdData = simpleAdResponse.data
            if (simpleAdResponse.code.isSuccess() && simpleAdData?.isNotEmpty() == true) {
                SessionManager.saveScreenAdState(true)
                Glide.with(this@fetchInitialData).load(simpleAdData[0].imageUrl)
                    .into(binding.imageView)
                startTimer()
            } else {
                SessionManager.saveScreenAdState(false)
            }
        } else {
            SessionManager.saveScreenAdState(true)
            // The non-null assertion holds because the isNullOrEmpty check failed, so data and
            // imageUrl are present.
            Glide.with(this@fetchInitialData).load(adResponse.data!!.imageUrl)
                .into(binding.imageView)
        }
    }.catch {
        binding.constraintLayout.setVisible(false)
        navigateToStartPage()
    }
}

fun LifecycleOwner.fetchGameInstance(tag: String?, gameId: String) {
    scopeNetLife {
        val response = PhoneListFetcher.setLocalLog(tag, gameId)
        if (response.code.isSuccess()) {
            // The response data is copied before WeChat opens. Errors are swallowed and nothing is
            // shown.
            ClipboardUtil.setClipboard(response.data)
            startWeChat()
        }
    }.catch {

    }
}

/**
 * 获取用户的云机组
 */
suspend fun getUserGroupNet(): Any? {
    return withDefault {
        PhoneListFetcher.getUserGroupList()
    }
}

/**
 * 获取用户的云机组
 */
suspend fun getUserGroup(isCache: Boolean): Any? {
    return withDefault {
        getCloudMachineGroups(isCache)
    }
}

/**
 * 获取单台云机实例详情
 */
suspend fun CoroutineScope.getUserInstance(instanceCode: String, taskResult: (MutableList<PhoneInstance>?) -> Unit) {
    val apiPath = "authorizeapi/authorize-instance-detail"
    val result = Get<List<PhoneInstance>>(apiPath, block = QueryParamSetter(instanceCode, 12)).await()
    // An empty result is reported as null, not an empty list.
    if (result.isNotEmpty()) {
        taskResult(f9.k_2.B0(result))
    } else {
        taskResult(null)
    }
}

/**
 * 获取用户的云机实例列表
 */
fun BasicActivity.getUserInstanceList(callback: (MutableList<PhoneInstance>?) -> Unit) {
    scopeNetLife {
        val groups = PhoneListFetcher.getUserGroupList().data?.list
        // A null group list or an exception yields null. Otherwise the instances of all groups are
        // flattened in group order.
        groups?.let { d->
            val list = mutableListOf<PhoneInstance>()
            d.forEach { i->
                i.instanceList.forEach { p->
                    list.add(p)
                }
            }
            callback(list)
        }?: callback(null)
    }.catch {
        callback(null)
    }
}

suspend fun getSortedInstances(groupCode: String = "", orderBy: String = ""): List<PhoneInstance> {
    val instances = if (groupCode.isNotEmpty()) {
        findGroupInstances(groupCode, true)
    } else {
        withDefault { PhoneListFetcher.execSortInstance(orderBy) }
    }
    // Returns a fresh empty list rather than the fetched one.
    if (instances.isEmpty()) return arrayListOf()

    // ASC and DESC sort the list in place by remark. DESC negates the comparison, and any other
    // value falls back to the default order.
    when (orderBy) {
        "ASC" -> if (instances.size > 1) instances.sortWith { a, b -> a.remark?.compareTo(b.remark ?: "") ?: 0 }
        "DESC" -> if (instances.size > 1) instances.sortWith { a, b -> -(a.remark?.compareTo(b.remark ?: "") ?: 0) }
        // 未指定排序方式时使用默认顺序
        else -> applyDefaultOrder(instances)
    }
    return instances
}

suspend fun findGroupInstances(groupCode: String, isCache: Boolean): MutableList<PhoneInstance> {
    // Throws if the cached groups are not a List<PhoneGroupInfo>. groupId is compared as a string,
    // and no match gives an empty list. toMutableList copies, so sorting later never reorders the
    // group's own list.
    return (getUserGroup(isCache) as List<PhoneGroupInfo>).firstOrNull { it.groupId.toString() == groupCode }?.let { it.instanceList.toMutableList() } ?: arrayListOf()
}

/**
 * 获取云机在线信息
 */
fun BasicPhonePlayActivity.getInstanceInfo(instanceCode: String, callback: (() -> Unit)?, taskResult: (MutableList<PhoneInstance>?) -> Unit) {
    scopeNetLife {
        val param = mapOf("instanceCodes" to instanceCode)
        val response = PhoneListFetcher.getInstanceOnlineStatus(param)
        // A non-success code calls neither taskResult nor callback. callback runs only on
        // exception.
        if (response.code.isSuccess()) {
            taskResult(response.data)
        }
    }.catch {
        tvFailure(REQUEST_ERROR)
        callback?.invoke()
    }
}

/**
 * 埋点
 */
fun BasicPhonePlayActivity.setLocalLog(eventName: String) {
    scope {
        // Sends a fixed text instead of a token when webRTC is null.
        val param = mapOf(
            "accessToken" to (webRTC?.password ?: "token login fail"),
            "logType" to 75,
            "funcName" to eventName
        )
        PhoneListFetcher.setGameLog(param)
    }
}

/**
 * 恢复出厂设置
 */
fun BasicActivity.showFactoryResetDialog(instanceCode: String, callback: PhoneCommandRunner? = null) {
    DialogUtils.showConfirmDialog(
        this,
        R.drawable.ic_phone_confirm_reset,
        "恢复出厂设置",
        "恢复出厂设置将清除设备内所有数据，确定要恢复出厂设置吗？",
        cancelCallback = DoubleCallback(this, instanceCode, callback, 0)
    )
}

/**
 * 恢复出厂设置
 */
fun BasicActivity.resetInstance(instanceCode: String, callback: (() -> Unit)? = null, taskResult: (() -> Unit)? = null) {
    scopeNetLife {
        // The result is ignored, so success is shown whenever the call does not throw.
        PhoneApiProvider.provider.controlOperateBatch("RESET", mapOf("instanceCodes" to instanceCode))
        tvSuccess("重置操作执行成功", callback)
    }.catch {
        tvFailure(REQUEST_ERROR, taskResult)
    }
}

/**
 * 重启设备
 */
fun BasicActivity.showRestartDeviceDialog(instanceCode: String, callback: (() -> Unit)? = null) {
    // Same as the reset dialog, except the last DoubleCallback argument is 1 here and 0 there.
    DialogUtils.showConfirmDialog(
        this,
        R.drawable.ic_phone_confirm_restart,
        "重启设备",
        "确定要重启设备吗？重启设备可能要等待3分钟左右的时间。",
        cancelCallback = DoubleCallback(this, instanceCode, callback, 1)
    )
}

/**
 * 获取刷机的手机型号
 */
fun BasicActivity.showPhoneDialog(phone: String, platform: String?, callback: (() -> Unit)?) {
    scopeDialog {
        val phoneList = PhoneListFetcher.getPhoneList(phone, platform).data
        // phoneList may be null when data is missing.
        PhoneSearchDialog().show(fragmentManager).apply {
            this.getNameData(phoneList)
            callback?.let { this.setCallback(it) }
        }
    }.catch {
        tvFailure(REQUEST_ERROR)
    }
}
