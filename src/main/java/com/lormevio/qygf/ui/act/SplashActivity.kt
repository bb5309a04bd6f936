/*
 * Decides where the app goes after launch. It reads the privacy-agreement flag and the
 * permission-requested flag, and restores the saved login into SessionManager when none is held.
 * It then either fetches the initial data or opens PermissionActivity and finishes. The data path
 * needs privacy agreed plus either a login or an earlier permission request.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.fetchInitialData
import com.lormevio.qygf.utils.helper.PermissionConfig
import com.lormevio.qygf.utils.helper.SessionManager

/*
 * 应用启动切屏界面
 * 1. 检查隐私协议是否同意
 * 2. 检查是否保存用户信息
 * 3. 检查是否申请过权限
 */
class SplashActivity : BasicActivity() {

    /**
     * myLooper() is non-null here because activities are created on the main thread; on a thread
     * without a looper, !! would throw.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)

    override fun contentLayoutId(): Int = R.layout.activity_splash

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(true)

        val permissionList = PermissionConfig.requiredPermissions

        // 是否勾选同意隐私政策
        val isPrivacyAgreed = PrefsManager.getInstance().getBoolean("params_is_agree_privacy")

        // 是否有申请过权限
        val hasRequestedPermission = PrefsManager.getInstance().getBoolean("params_requested_permission")

        // 用户信息
        if (SessionManager.loginInfo == null) {

            val jsonString = PrefsManager.getInstance().getString("params_login")

            if (jsonString != null) {

                // A login already held in the session is kept, and preferences are read only when
                // it is null.
                SessionManager.loginInfo = GsonUtils.fromJson(jsonString, LoginInfo::class.java)

            }

        }

        val isLogin = SessionManager.loginInfo != null

        // Examples: agreed with no login but permission requested fetches data; not agreed always
        // opens PermissionActivity.
        if (isPrivacyAgreed && (isLogin || hasRequestedPermission)) {

            fetchInitialData()

        } else {

            startActivity(Intent(this@SplashActivity, PermissionActivity::class.java))

            // Finishing removes the splash so back does not return to it.
            finish()

        }

    }

}
