/*
 * Dispatches the phone play screen's one-argument callbacks: the action id fixed at construction
 * decides how the argument is cast and which activity member is called. Many branches ignore the
 * argument and only use the activity. Branches chain into one another: id 4 sends list picks back
 * through a new handler with id 13, id 5 sends resolution picks to id 14, and id 10 gives
 * PhoneActionRunner id 0 as the restart confirmation. Any id without a branch treats the argument
 * as a BodyRequest and adds the current instance code to it as the instance_id query.
 */
package com.lormevio.qygf.basic.act

import android.widget.TextView
import auth.QQAuth
import com.drake.net.request.BodyRequest
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.fragment.PhonePlayClipBoardDialog
import com.lormevio.qygf.ui.fragment.PhonePlayMenuDialogFragment
import com.lormevio.qygf.ui.fragment.PhonePlayProPhoneListDialogFragment
import com.lormevio.qygf.ui.fragment.PhonePlayProResolutionDialogFragment
import com.lormevio.qygf.ui.fragment.SwitchNetLine
import com.lormevio.qygf.utils.ext.showRestartDeviceDialog

/**
 * One-argument callbacks of the phone play screen, selected by [actionId].
 */
internal class PhonePlayActionHandler(
    private val activity: BasicPhonePlayActivity<*>,
    private val actionId: Int,
) : Function1<Any?, Unit> {
    /**
     * Each branch casts p1 itself, so a mismatched type throws ClassCastException, while branches
     * that ignore p1 accept anything, including null.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                // A null detail leaves currentInstance unchanged, but the menu is refreshed on
                // every call; launchPhonePlay and refreshPhonePlay use this branch as their
                // success callback.
                val instanceDetail = p1 as PhoneInstance?
                instanceDetail?.let { activity.currentInstance = it }
                activity.refreshMenuInfo()
            }
            1 -> {
                val netLine = p1 as PhonePlayNetLine
                activity.onMenuAction(SwitchNetLine(netLine))
            }
            2 -> {
                activity.switchMenuMode(isProfessionalMode = false)
            }
            3 -> {
                // The tag check keeps a second menu dialog from stacking on one already showing;
                // the status bar is hidden in both cases.
                if (activity.supportFragmentManager.findFragmentByTag("PhonePlayMenuDialogFragment") == null) {
                    PhonePlayMenuDialogFragment().show(activity.supportFragmentManager, "PhonePlayMenuDialogFragment")
                }
                ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
            }
            4 -> {
                // A pick from the list comes back through action 13; a picked group becomes the
                // current group.
                PhonePlayProPhoneListDialogFragment(
                    activity.currentInstance,
                    activity.groupMenuList,
                    { groupId, _ -> activity.currentGroupId = groupId },
                    PhonePlayActionHandler(activity, 13)
                ).show(activity.supportFragmentManager, "pro-phone-list")
            }
            5 -> {
                // Picks come back as MenuTxtCheckBean to id 14, which writes the chosen text into
                // tvResolution.
                PhonePlayProResolutionDialogFragment(
                    activity.getPhonePlayMenuTxt(),
                    activity.resolutionOptions,
                    PhonePlayActionHandler(activity, 14)
                )
                    .show(activity.supportFragmentManager, "pro-resolution")
            }
            6 -> activity.phonePlayAction.onVolumeUp()
            7 -> activity.phonePlayAction.onVolumeDown()
            8 -> activity.openCloudSpace()
            9 -> {
                PhonePlayClipBoardDialog(QQAuth(5, activity))
                    .show(activity.supportFragmentManager, "clipboard")
            }
            10 -> {
                // When confirmed, PhoneActionRunner id 0 shows a toast and then calls exitPlay.
                activity.showRestartDeviceDialog(
                    activity.currentInstanceCode,
                    PhoneActionRunner(0, activity)
                )
            }
            11 -> activity.exitPlay()
            12 -> activity.showNetLineDialog()
            13 -> {
                val instance = p1 as PhoneInstance
                // Picking the instance that is already shown does nothing, so switchInstance runs
                // only when the instance actually changes.
                if (instance.instanceCode == activity.currentInstanceCode) return
                activity.switchInstance(instance)
            }
            14 -> {
                val item = p1 as MenuTxtCheckBean
                // findViewById may return null, and then the label is left untouched.
                activity.findViewById<TextView?>(R.id.tvResolution)?.text = item.text
            }
            15 -> activity.phonePlayAction.onKeyMenu()
            16 -> activity.phonePlayAction.onKeyHome()
            17 -> activity.phonePlayAction.onKeyBack()
            18 -> activity.switchDevice(true)
            19 -> activity.switchDevice(false)
            else -> {
                // For example, id 20 or any higher id reaches this branch, so its argument must be
                // a BodyRequest.
                val req = p1 as BodyRequest
                req.addQuery("instance_id", activity.currentInstanceCode)
            }
        }
    }
}
