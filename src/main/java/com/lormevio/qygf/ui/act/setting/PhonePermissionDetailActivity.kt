/*
 * Shows the detail of one phone permission, selected by the "params_phone_permission" extra. The
 * title and text come from permissionContents, the toggle's initial state combines stored settings
 * with a default for the microphone and camera, and the list is set up with AdapterSetupLambda. A
 * refresh action receives the key, the default and the loaded items, and is registered before the
 * loading state is shown.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.PermissionContent
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.ui.act.ViewActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

class PhonePermissionDetailActivity: BasicVBActivity<ActivityPhonePermissionDetailBinding>() {
    var permissionItems: List<PhoneInstance> = emptyList()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        val k = c_2.H(intent.getStringExtra("params_phone_permission"))
        // Only three keys have content; any other key gives null, which leaves the title and
        // content text blank.
        val contentInfo = permissionContents[k]
        // Read once at init and handed to the refresh action.
        val items = PhoneConfigHelper.getPhonePermissionTypeList(k)
        // 麦克风、摄像头默认开启
        val defaultToggle = k in arrayOf("params_phone_permission_mic", "params_phone_permission_camera")
        mViewBind.ivBack.setOnClick(LoginActionDispatcher(12, this))
        // Checked means not disabled and either a stored setting with a non-empty item list, or,
        // with no setting, the default. For example, mic with nothing stored is on, gravity with
        // nothing stored is off, and any key with a setting but no items is off.
        mViewBind.sbToggle.setChecked(!PhoneConfigHelper.isPermissionDisabled(k) && if (PhoneConfigHelper.hasSetting(k)) items.isNotEmpty() else defaultToggle)
        mViewBind.rvList.linear().setup(AdapterSetupLambda(mViewBind, this, 7, k))
        mViewBind.sbToggle.setOnCheckedChangeListener(ViewActionDispatcher(2, this, k))
        // The refresh action is registered on the state layout before showLoading is called.
        mViewBind.state.onRefresh(PhonePermissionRefreshAction(this,mViewBind, k, defaultToggle, items)).showLoading()
        mViewBind.tvTitle.text = contentInfo?.title
        mViewBind.tvContent.text = contentInfo?.content
    }


    val permissionContents = LinkedHashMap<String, PermissionContent>().apply {
        put("params_phone_permission_mic", PermissionContent("麦克风权限", "允许云手机请求使用我的麦克风"))
        put("params_phone_permission_camera", PermissionContent("摄像头权限", "允许云手机请求使用我的摄像头"))
        put("params_phone_permission_sensor_gravity", PermissionContent("水平仪感应权限", "允许云手机请求使用我的水平仪"))
    }
}
