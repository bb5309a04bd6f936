/*
 * Lists a fixed set of permission titles and opens PhonePermissionDetailActivity for a chosen one.
 * The adapter is set up with DispatchLambda, and openPermissionDetail sends the title as the
 * "params_phone_permission" extra.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityPhonePermissionBinding
import com.lormevio.qygf.utils.ext.setOnClick

class PhonePermissionActivity: BasicVBActivity<ActivityPhonePermissionBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mViewBind.rvList.linear().setup(DispatchLambda(0, this)).setModels(permissionTitles)

        mViewBind.ivBack.setOnClick(PhonePermissionItemAction(this, 0))
    }

    fun openPermissionDetail(title: String) {
        val intent = Intent(this,PhonePermissionDetailActivity::class.java)
        // The title string is passed exactly as given; the detail screen works out its key from
        // this extra.
        intent.putExtra("params_phone_permission",title)
        startActivity(intent)
    }

    /**
     * The rows appear in this order.
     */
    val permissionTitles = arrayListOf("麦克风权限","摄像头权限","水平仪感应权限","步数、地图感应权限","光线感应权限","压力感应权限","温度感应权限")

}
