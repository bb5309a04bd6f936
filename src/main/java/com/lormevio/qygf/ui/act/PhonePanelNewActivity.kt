package com.lormevio.qygf.ui.act

/**
 * 选择云手机：与续费多选同一界面，确认后以 resultCode 110 带回所选设备（phoneList）
 */
class PhonePanelNewActivity : PhoneRenewMultiSelectActivity() {

    override fun beforeOnCreateDo() {
        super.beforeOnCreateDo()
        intent.putExtra("launchForResult", true)
    }
}
