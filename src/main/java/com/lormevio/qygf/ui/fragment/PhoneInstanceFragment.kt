/*
 * Renders one cloud phone instance as a page whose parent is expected to be PhoneMainFragment.
 * initView uses the instance already set on the field. Otherwise it parses the JSON stored under
 * the "instance" argument with Gson, then binds the result. Later update calls rebind without
 * reloading the screenshot. Binding applies group-control master styling, labels the page with the
 * instance name and its index from the parent, and sends clicks to the parent's home handler. The
 * recycle and error dialogs end by asking the parent to refresh its page.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneInstanceBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.showInstanceDialog
import com.lormevio.qygf.utils.ext.showPhoneChangeDialog
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper

class PhoneInstanceFragment : BasicVBFragment<FragmentPhoneInstanceBinding>() {

    var phoneInstance: PhoneInstance? = null
    val data: PhoneInstance?
        get() = phoneInstance

    override fun initView(savedInstanceState: Bundle?) {
        // An instance that is already assigned takes priority over the argument. If neither
        // exists, instance stays null and setViewsByPhoneInstance returns early.
        val instance: PhoneInstance? = phoneInstance ?: (
            arguments?.getString(PHONE_INSTANCE)?.let {
                GsonUtils.gson.fromJson<PhoneInstance>(it, object : TypeToken<PhoneInstance>() {}.type)
            }
        )
        phoneInstance = instance
        setViewsByPhoneInstance(instance)
    }

    fun update(phoneInstance: PhoneInstance) {
        this.phoneInstance = phoneInstance
        if (isBindingInitialized()) {
            setViewsByPhoneInstance(phoneInstance, false)
        }
    }

    fun updateScreenShot(loadRemote: Boolean = false) {
        setPhoneScreenShot(loadRemote)
    }

    fun getPhoneId(): String? = phoneInstance?.id

    private fun getGroupId(): String {
        return if (parentFragment != null && parentFragment is PhoneMainFragment) {
            (parentFragment as PhoneMainFragment).getGroupId()
        } else ""
    }

    private fun getIndexStr(phoneInstanceCode: String): String {
        // When the parent is not PhoneMainFragment, the index is empty and the label looks like
        // "Name ()".
        return if (parentFragment != null && parentFragment is PhoneMainFragment) {
            (parentFragment as PhoneMainFragment).getPageIndex(phoneInstanceCode)
        } else ""
    }

    private fun handlePhoneHomeClick(instance: PhoneInstance) {
        val phoneMainFragment = parentFragment as? PhoneMainFragment
        phoneMainFragment?.onPhoneHomeClick(instance)
    }

    private fun setViewsByPhoneInstance(phoneInstance: PhoneInstance?, updateScreenShot: Boolean = true) {
        if (phoneInstance == null) return
        mViewBind.let { b ->
            if (updateScreenShot) setPhoneScreenShot()
            b.phoneView.bindData(phoneInstance) { handleInstanceStatusChange(phoneInstance) }
            // 群控云机号管理 start.
            val isMaster: Boolean = PhoneGroupControlHelper.isMasterCode(phoneInstance.instanceCode)
            b.phoneView.setGroupControlMasterStyle(isMaster)
            b.vGroupControlMasterBorder.setVisible(isMaster)
            b.phoneView.setOnClick { handlePhoneHomeClick(phoneInstance) }
            // 显示群控标识
            b.tvGroupControlMaster.setVisible(isMaster)
            // 群控云机号管理 end.
            b.tvPhoneTip.text = "${phoneInstance.userInstanceName} (${getIndexStr(phoneInstance.instanceCode)})"
        }
    }

    private fun setPhoneScreenShot(loadRemote: Boolean = false) {
        mViewBind.let { b ->
            val instance = phoneInstance
            // With no bound instance, the existing screenshot is left as it is.
            if (instance == null) {
                return
            }
            b.phoneView.binding?.ivPhoneScreen?.let { f_2.Q(it, instance, loadRemote, 6) }
        }
    }

    companion object {
        const val PHONE_INSTANCE = "instance"

        private fun PhoneInstanceFragment.handleInstanceStatusChange(instance: PhoneInstance) {
            // The recycle and error checks are not exclusive, so both dialogs can open for one
            // instance. The error dialog here only needs a BasicActivity host, not
            // PhoneCommandActivity.
            if (instance.isStatusRecycle())  showInstanceDialog(instance.instanceCode) {
                refreshParentAfterRecycle()
            }
            if (instance.isStatusError()) {
                (getActivity() as? BasicActivity)?.apply {
                    showPhoneChangeDialog(this, instance) {
                        refreshParentAfterError()
                    }
                }
            }
        }

        /**
         * Both refresh helpers call refreshPage on the parent. They do nothing when the parent is
         * not a PhoneMainFragment.
         */
        private fun PhoneInstanceFragment.refreshParentAfterRecycle() {
            (parentFragment as? PhoneMainFragment)?.refreshPage()
        }

        private fun PhoneInstanceFragment.refreshParentAfterError() {
            (parentFragment as? PhoneMainFragment)?.refreshPage()
        }
    }
}
