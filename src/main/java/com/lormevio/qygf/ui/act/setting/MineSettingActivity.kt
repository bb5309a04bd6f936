/*
 * Sets up the personal settings screen by binding a click listener to back, logout and each
 * settings entry, and by setting the initial state of the two toggles. When SessionManager holds
 * no user, it restores the user from the JSON cached under "params_user" before the notification
 * toggle reads it. The recommend toggle reads its state from PhoneConfigHelper instead of from the
 * user.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import app.ui.listener.DispatchListener
import com.nortetec.base.check265.MultiSettingCallback
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivityMineSettingBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.SessionManager

class MineSettingActivity : BasicVBActivity<ActivityMineSettingBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mViewBind.ivBack.setOnClick(MineSettingClickListener(this, 0))
        mViewBind.tvLogout.setOnClick(MineSettingClickListener(this, 3))

        // 内存中没有用户信息时从本地缓存恢复
        if (SessionManager.userInfo == null) {
            // This restore has to run before the notification toggle is set; otherwise a user who
            // is only cached would show as switched off.
            val p = PrefsManager.getInstance().getString("params_user")
            if (p != null) {
                // The parsed user is stored back into SessionManager, so later readers in the
                // session also see it.
                SessionManager.userInfo = GsonUtils.fromJson(p, UserInfo::class.java)
            }
        }
        // Checked only when notifyStatus is exactly "1"; a null user or any other value leaves it
        // unchecked.
        mViewBind.sbToggle.setChecked(SessionManager.userInfo?.notifyStatus == "1")
        // The listener is attached after the initial setChecked call.
        mViewBind.sbToggle.setOnCheckedChangeListener(DispatchListener(6, this))
        mViewBind.sbRecommendToggle.setChecked(PhoneConfigHelper.isSettingEnabled("params_config_recommend"))
        // Its initial state comes from the stored "params_config_recommend" setting, not from the
        // user info.
        mViewBind.sbRecommendToggle.setOnCheckedChangeListener(MultiSettingCallback(4))

        mViewBind.clCertification.setOnClick(MineSettingClickListener(this, 4))
        mViewBind.clAboutUs.setOnClick(MineSettingClickListener(this, 5))
        mViewBind.clPhoneBind.setOnClick(MineSettingClickListener(this, 6))
        mViewBind.clModifyPwd.setOnClick(MineSettingClickListener(this, 7))
        mViewBind.clDeviceManage.setOnClick(MineSettingClickListener(this, 8))
        mViewBind.clAccountSwitch.setOnClick(MineSettingClickListener(this, 1))
        mViewBind.clLogoff.setOnClick(MineSettingClickListener(this, 2))
    }
}
