/*
 * Fills the about screen: the version from the versionName extension, the app name resource, and
 * the privacy text view, which is passed to ScreenHelper.linkAgreements together with its current
 * text.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.databinding.ActivitySettingAboutUsBinding
import com.lormevio.qygf.utils.ext.versionName

class SettingAboutUsActivity :
    BasicSettingVBActivity<ActivitySettingAboutUsBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        title("关于我们")
        val viewBind = mViewBind
        viewBind.tvVersionName.text = "当前版本：v" + versionName
        viewBind.tvAppName.text = getString(R.string.app_name)
        // The text is read from the view as the layout set it, and that exact string is what
        // linkAgreements receives.
        val text = viewBind.tvPrivacy.text.toString()
        ScreenHelper.linkAgreements(
            this,
            text,
            viewBind.tvPrivacy
        )

    }
}
