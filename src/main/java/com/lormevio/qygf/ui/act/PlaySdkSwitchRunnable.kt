/*
 * Runs a deferred check-then-act step against the play activity, either switching the main
 * instance or resyncing instances. Each run first clears the activity's pending task reference for
 * its branch. It then returns early if this sdk is no longer active or the activity's state has
 * moved on.
 */
package com.lormevio.qygf.ui.act

import com.nortetec.commonplaysdk.MultiSdk

/**
 * 针对某个实例的任务，kind 决定 run() 的分支：
 *   0 -> 切换主控实例，失败时提示
 *   其他 -> 条件满足时重新同步实例
 */
class PlaySdkSwitchRunnable(
    val activity: PhonePlayBdActivity,
    val sdk: MultiSdk,
    val instanceId: String,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.pendingSwitchTask = null
                // Skipped when another sdk has become active or no master switch is pending any
                // more.
                if (!activity.isActiveSdk(sdk) || activity.pendingMasterInstance == null) return
                try {
                    sdk.switchMainInstance(instanceId)
                } catch (error: Throwable) {
                    // Any Throwable from the switch is caught and reported through the activity
                    // instead of being propagated.
                    activity.onMasterSwitchFailed("主控切换失败，请稍后重试")
                }
            }
            else -> {
                activity.pendingStopTask = null
                if (!activity.isActiveSdk(sdk)
                    || activity.currentInstanceCode != instanceId
                    || activity.pendingMasterInstance != null
                    || activity.sidebarEnabled
                ) {
                    return
                }
                activity.syncInstances(false, false)
            }
        }
    }
}
