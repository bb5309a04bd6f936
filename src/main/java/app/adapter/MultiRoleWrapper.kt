/*
 * Routes phone-play toolbar actions and tab selections to whichever activity or binding is held in
 * target. Each play action casts target to PhonePlayBdActivity. In group control mode, the action
 * goes to the main controller of multiSdk. Otherwise it goes to bgsSdk. A null SDK or controller
 * makes the call do nothing. Tab selection moves a view pager to the tapped position.
 */
package app.adapter

import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortetec.play.PlaySdkManager
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.databinding.ActivityHomeBinding
import com.lormevio.qygf.databinding.ActivityPhoneOrderListBinding
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.PhonePlayBdActivity
import com.lormevio.qygf.utils.AppUtils

/**
 * Which role an instance plays depends on kind and on the type of target. Each role's methods cast
 * target to that type, so a mismatched pair throws ClassCastException only when such a method
 * runs. Kind 7 selects a home page by tab, kind 8 is the play action of PhonePlayBdActivity, and
 * any other tab kind selects a page of the order list.
 */
class MultiRoleWrapper(@JvmField val kind: Int, @JvmField var target: Any?) : IPhonePlayAction, OnTabSelectListener {

    override fun onClipBoard(content: String?) {
        // Appends a NUL terminator before encoding, so "ab" becomes three bytes and null content
        // sends only the terminator byte.
        val bytes = content.orEmpty().plus("\u0000").toByteArray()
        val phonePlayActivity = target as PhonePlayBdActivity
        if (phonePlayActivity.isGroupControlMode()) {
            // 复制内容到远程剪切板
            phonePlayActivity.multiSdk?.copyToRemote(bytes)
        } else {
            phonePlayActivity.bgsSdk?.copyToRemote(bytes)
        }
    }

    override fun onKeyHome() {
        // sendKeyCode is called on the class, so the activity is passed in explicitly; each key
        // action differs only in the fixed code it forwards.
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 172)
    }

    override fun onKeyBack() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 158)
    }

    override fun onKeyMenu() {

        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 139)

    }

    override fun onVolumeUp() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 115)
    }

    override fun onVolumeDown() {
        PhonePlayBdActivity.sendKeyCode(target as PhonePlayBdActivity, 114)
    }

    override fun onSwitchNetLine(lineCode: String) {
        val activity = target as PhonePlayBdActivity
        // The new code is stored first, so the rebuilt list and the toast below treat it as the
        // current line.
        activity.netLine = lineCode
        activity.isGroupControlMode().apply {
            if (this) {
                activity.multiSdk?.mainCtrller?.switchBackupServer(lineCode)
            } else {
                activity.bgsSdk?.switchBackupServer(lineCode)
            }
        }

        // This runs even when neither SDK is present, so the line list and toast update although
        // no stream was switched.
        activity.setNetLines(ArrayList(activity.buildNetLines(activity.netLine)), activity.netLine)
        AppUtils.showToast("已切换至${activity.lineName(lineCode)}线路")
    }

    override fun onSwitchSoundStatus(isChecked: Boolean) {
        val activity = target as PhonePlayBdActivity
        activity.isGroupControlMode().apply {
            if (this) {
                activity.multiSdk?.mainCtrller?.audioPauseOrResume(isChecked)
            } else {
                activity.bgsSdk?.audioPauseOrResume(isChecked)
            }
        }

    }

    override fun onSwitchInputStatus(isChecked: Boolean) {
        val activity = target as PhonePlayBdActivity

        activity.isGroupControlMode().apply {
            if (this) {
                // The flag is inverted: a checked switch deactivates the remote keyboard, and an
                // unchecked one activates it.
                activity.multiSdk?.mainCtrller?.setRemoteKeyboardActive(!isChecked)
            } else {
                activity.bgsSdk?.setRemoteKeyboardActive(!isChecked)
            }
        }

    }

    override fun onSwitchResolution(resId: String) {

        val activity = target as PhonePlayBdActivity

        run {
            // An id with no match in resolutions leaves this null, so no stream config is sent.
            val resolution: PhoneResolution? =
                activity.resolutions.find { resId == it.id }
            resolution?.apply {
                val width = width
                val height = height
                val bitRate = bitRate
                if (activity.isGroupControlMode()) {
                    val mainCtrller: PlaySdkManager? = activity.multiSdk?.mainCtrller
                    // Width, height and bit rate come from the matched entry, and the fourth
                    // argument is 30 in both branches.
                    mainCtrller?.setStreamConfig(width, height, bitRate, 30)
                } else {
                    activity.bgsSdk?.setStreamConfig(width, height, bitRate, 30)
                }
            }
        }


    }

    override fun openMic() {

        (target as PhonePlayBdActivity).apply {
            if (isGroupControlMode()) {
                multiSdk?.mainCtrller?.openMic()
            } else {
                bgsSdk?.openMic()
            }
        }
    }

    override fun openCamera() {

        (target as PhonePlayBdActivity).apply {
            if (isGroupControlMode()) {
                multiSdk?.mainCtrller?.openCamera()
            } else {
                bgsSdk?.openCamera()
            }
        }

    }

    override fun onTabSelect(position: Int) {
        // Kind 7 requires a HomeActivity whose binding is ActivityHomeBinding. Any other kind,
        // including 8, takes the order-list branch.
        if (kind == 7) {
            (target as HomeActivity).apply {
                (mViewBind as ActivityHomeBinding).viewPager2.setCurrentItem(position)
            }
        } else {
            // The order list passes its activity, so its binding is read from there.
            val binding = target as? ActivityPhoneOrderListBinding
                ?: (target as BasicVBActivity<*>).mViewBind as ActivityPhoneOrderListBinding
            // The tab index is used directly as the page index, so tab order must match page
            // order.
            binding.viewPager.setCurrentItem(position)
        }

    }

    /**
     * Reselecting a tab does nothing.
     */
    override fun onTabReselect(position: Int) {
    }
}
