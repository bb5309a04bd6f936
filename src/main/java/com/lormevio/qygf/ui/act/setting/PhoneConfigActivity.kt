/*
 * Shows a single-choice option list for one phone config item, chosen by the "params_phone_config"
 * extra and looked up in configMap. It reads the saved value, turns it into an option id, and
 * marks the matching option as checked before the options become the list models. A key without an
 * entry leaves the title and the list empty.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhoneConfigInfo
import com.lormevio.qygf.databinding.ActivityPhoneConfigBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

class PhoneConfigActivity: BasicVBActivity<ActivityPhoneConfigBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        val k = c_2.H(intent.getStringExtra("params_phone_config"))
        // An unknown key gives a null configInfo, so the title and the models both end up null.
        val configInfo = configMap[k]
        val configContent = configInfo?.content
        var saveTxt = PhoneConfigHelper.getStringSetting(k)
        var saveId: Any? = saveTxt
        if (k == "params_phone_config_net") {
            // Nothing saved counts as "yes", the show option.
            val txt = if (saveTxt.isEmpty()) "yes" else saveTxt
            // 保存值可能带有 "@" 后缀，选项 id 取第一段
            saveId = if (txt.contains("@")) txt.split("@").first() else txt
        }
        if (k == "params_phone_config_screen_shot") {
            saveTxt = PhoneConfigHelper.getStringSetting("params_phone_config_screen_shot")
            saveId = if (saveTxt.isEmpty()) "2" else saveTxt
        }
        // firstOrNull leaves every option unchecked when no id matches. The bean is changed in
        // place, and configMap belongs to this instance, so each new screen starts from unchecked
        // options.
        configContent?.firstOrNull { it.id == saveId }?.isChecked = true
        mViewBind.tvTitle.text = configInfo?.title
        mViewBind.ivBack.setOnClick(LoginActionDispatcher(11, this))
        // The same content list that just had one option checked is passed as the models.
        mViewBind.rvList.linear().divider(SettingBindingCallbacks(0)).setup(LambdaDispatcher(17, k, this)).setModels(configInfo?.content)

    }

    /**
     * A property initializer, so it is filled at construction, before onContentInit reads it.
     */
    val configMap = LinkedHashMap<String, PhoneConfigInfo>().apply {
        put("params_phone_config_net", PhoneConfigInfo("非WIFI网络提示弹框", arrayListOf(
            MenuTxtCheckBean("显示", "yes"),
            MenuTxtCheckBean("3天内不显示", "3"),
            MenuTxtCheckBean("7天内不显示", "7"),
            MenuTxtCheckBean("永久不显示", "no"),
        )))
        put("params_phone_config_screen_shot", PhoneConfigInfo("云手机预览截图清晰度", arrayListOf(
            MenuTxtCheckBean("默认", "2"),
            MenuTxtCheckBean("普通", "3"),
            MenuTxtCheckBean("高清", "1"),
        )))
    }

    /**
     * 3 × 86400 × 1000 = 259,200,000 ms; the L suffix makes the product a Long.
     */
    val threeDayMillis: Long = 3 * 86400 * 1000L
    /**
     * 7 × 86400 × 1000 = 604,800,000 ms.
     */
    val sevenDayMillis: Long = 7 * 86400 * 1000L
}
