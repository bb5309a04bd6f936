/*
 * Shows one cloud phone instance on a command screen inside PhoneCommandActivity. The instance can
 * be set before the view exists, in which case initView binds it. It can also arrive later through
 * updatePhoneInstance, which rebinds without reloading the screenshot. Binding wires a status
 * callback that can open recycle or error dialogs, and a click that launches play after an
 * optional mobile-data confirmation. Each dialog result asks the activity's refresh coordinator
 * for an OPERATION_RESULT refresh.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneInstanceCommandBinding
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showInstanceDialog
import com.lormevio.qygf.utils.ext.showPhoneChangeDialog
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.ScreenRefreshReason

class PhoneInstanceCommandFragment :
    BasicVBFragment<FragmentPhoneInstanceCommandBinding>() {

    /**
     * Null until an instance is set; while null, view setup and screenshot loading do nothing.
     */
    var phoneInstance: PhoneInstance? = null
    val data: PhoneInstance?
        get() = phoneInstance

    override fun initView(savedInstanceState: Bundle?) {
        phoneInstance?.let {
            setViewsByPhoneInstance(it)
        }
    }

    fun updatePhoneInstance(phoneInstance: PhoneInstance) {
        this.phoneInstance = phoneInstance
        // Before the binding exists the instance is only stored, and initView binds it later.
        // Passing false keeps the current screenshot on each update.
        if (isBindingInitialized()) {
            setViewsByPhoneInstance(phoneInstance, false)
        }
    }

    fun updateScreenShot(loadRemote: Boolean = false) {
        setPhoneScreenShot(loadRemote)
    }

    /**
     * Falls back to the instance_id argument, so an id is available before any instance is set.
     */
    fun getPhoneId(): String? = phoneInstance?.id ?: arguments?.getString(PHONE_INSTANCE_ID)

    private fun checkNetLaunchPhonePlay() {
        // The user confirms mobile-data use only when both checks pass. If context is null at that
        // point, the method returns and nothing launches.
        if (AppUtils.isMobileConnected(context) && PhoneConfigHelper.isNetworkAllowed()) {
            DialogUtils.showConfirmDialog(
                context ?: return, R.drawable.ic_action_tip, "温馨提示",
                "正在使用移动网络，进入云手机将消耗流量",
                positive = "继续使用",
            ) {
                launchPhonePlayAct(phoneInstance)
            }
        } else {
            launchPhonePlayAct(phoneInstance)
        }
    }

    private fun launchPhonePlayAct(phoneInstance: PhoneInstance?) {
        c_2.b0(context, phoneInstance)
    }

    private fun setViewsByPhoneInstance(phoneInstance: PhoneInstance?, updateScreenShot: Boolean = true) {
        if (phoneInstance == null) return
        this.phoneInstance = phoneInstance
        mViewBind.let { b ->
            if (updateScreenShot) setPhoneScreenShot()
            b.phoneView.bindData(phoneInstance) { handleInstanceStatus(phoneInstance) }
            b.phoneView.setOnClick {
                // Clicks are ignored while the bound instance is disabled or reinitialising. The
                // check uses the instance captured at bind time, but the launch uses the current
                // field.
                if (!phoneInstance.isDisable() && !phoneInstance.isReInit()) {
                    checkNetLaunchPhonePlay()
                }
            }
        }
    }

    private fun setPhoneScreenShot(loadRemote: Boolean = false) {
        mViewBind.let { b ->
            val instance = phoneInstance
            if (instance == null) {
                return
            }
            b.phoneView.binding?.ivPhoneScreen?.let { f_2.Q(it, instance, loadRemote, 6) }
        }
    }

    /**
     * 通知宿主页面的刷新协调器按操作结果刷新.
     */
    fun refreshFragmentCoordinator() {
        (getActivity() as? PhoneCommandActivity)?.refreshCoordinator?.requestRefresh(ScreenRefreshReason.OPERATION_RESULT)
    }

    companion object {
        private const val PHONE_INSTANCE_ID = "instance_id"
        private const val PHONE_INSTANCE_CODE = "instance_code"

        /**
         * The two checks are independent, so an instance flagged as both recycled and in error
         * opens both dialogs.
         */
        private fun PhoneInstanceCommandFragment.handleInstanceStatus(instance: PhoneInstance) {
            if (instance.isStatusRecycle()) showInstanceDialog(instance.instanceCode) {
                refreshFragmentCoordinator()
            }
            if (instance.isStatusError()) {
                (getActivity() as? PhoneCommandActivity)?.apply {
                    showPhoneChangeDialog(this, instance) {
                        refreshCoordinator.requestRefresh(ScreenRefreshReason.OPERATION_RESULT)
                    }
                }
            }
        }
    }
}
