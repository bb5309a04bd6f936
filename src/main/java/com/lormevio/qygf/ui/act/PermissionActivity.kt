package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.ScreenHelper
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityPermissionBinding
import com.lormevio.qygf.databinding.DialogPrivacyBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.fetchInitialData
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PermissionConfig
import com.lormevio.qygf.utils.helper.SessionManager
import pub.devrel.easypermissions.EasyPermissions

/*
 * 首次启动的隐私协议与权限说明界面
 * 1. 未同意隐私协议时弹出隐私协议，拒绝后提示并可再次查看或退出
 * 2. 同意后说明所需权限，点击确认申请权限，申请结束后继续启动流程
 */
class PermissionActivity : BasicVBActivity<ActivityPermissionBinding>(), EasyPermissions.PermissionCallbacks {

    companion object {
        /** 权限申请的请求码，PermissionClickHandler 申请时使用同一个值 */
        const val initialCode = 1
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        mViewBind.tvPermissionTip.setText(R.string.tip_permission_dialog_content)
        // Back and the negative button close the screen, the positive button asks for permissions.
        mViewBind.ivBack.setOnClick(PermissionClickHandler(this, 0))
        mViewBind.tvNegative.setOnClick(PermissionClickHandler(this, 1))
        mViewBind.tvPositive.setOnClick(PermissionClickHandler(this, 2))
        if (!PrefsManager.getInstance().getBoolean("params_is_agree_privacy")) {
            showPrivacyDialog()
        }
    }

    /**
     * 隐私协议弹窗：同意后记录并继续，拒绝后弹出不同意的提示（PrivacyDialogAction 0）
     */
    fun showPrivacyDialog() {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(this))
        val dialog = s_2(this).apply {
            c = binding
            d(AlignPosition.CENTER)
            a = false
        }.b()
        binding.tvPrivacyTitle.setText(R.string.login_agreement_title)
        binding.tvPrivacyContent.text = getString(R.string.login_agreement_content, getString(R.string.app_name))
        ScreenHelper.linkAgreements(this, binding.tvPrivacyContent.text.toString(), binding.tvPrivacyContent)
        binding.tvNegative.setText(R.string.login_agreement_disagree)
        binding.tvPositive.setText(R.string.login_agreement_agree)
        dialog.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = resources.displayMetrics.widthPixels - designSizeToPx(36)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding.tvNegative.setOnClickListener {
            dialog.dismiss()
            PrivacyDialogAction(this, 0).invoke()
        }
        binding.tvPositive.setOnClickListener {
            dialog.dismiss()
            agreePrivacy()
        }
        dialog.show()
    }

    /**
     * 记录同意隐私协议。与启动页相同：已登录或已申请过权限时直接继续启动，否则停留在权限说明等待确认。
     */
    private fun agreePrivacy() {
        PrefsManager.getInstance().putBoolean("params_is_agree_privacy", true)
        if (SessionManager.getLoginInfo() != null || PrefsManager.getInstance().getBoolean("params_requested_permission")) {
            fetchInitialData()
        }
    }

    /**
     * 权限申请结束（无论是否授予）：记录已申请过权限并继续启动流程
     */
    fun refreshPermissionState() {
        PrefsManager.getInstance().putBoolean("params_requested_permission", true)
        fetchInitialData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A partial grant also reports denials, which continue from onPermissionsDenied.
        if (requestCode == initialCode &&
            EasyPermissions.hasPermissions(this, *PermissionConfig.requiredPermissions.map { it.toString() }.toTypedArray())
        ) {
            refreshPermissionState()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == initialCode) {
            refreshPermissionState()
        }
    }
}
