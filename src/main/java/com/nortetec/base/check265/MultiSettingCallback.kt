package com.nortetec.base.check265

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import c5.c_2
import c5.d_2
import c5.o_2
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.drake.net.interfaces.NetDialogFactory
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.nortetec.base.http.HttpUtils
import com.nortetec.play.FullLinkVideoQualityUtil
import com.lormevio.qygf.net.helper.NetHelper
import com.lormevio.qygf.utils.helper.PendingMessageHolder
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import i5.w_2

/**
 * One object serves many listener interfaces. Only onCheckedChanged and onDecode depend on type; the other
 * callbacks behave the same for every type.
 */
class MultiSettingCallback(val type: Int) : DecodeH265.DecodeH265Callback, HttpUtils.Callback, com.zhpan.bannerview.BannerViewPager.OnPageClickListener, com.suke.widget.SwitchButton.OnCheckedChangeListener,
    IIdentifierListener, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator, NetDialogFactory, o_2, w_2
{
    // Every SmartRefreshLayout gets the classic pull-down header and pull-up footer.
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = ClassicsHeader(context)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = ClassicsFooter(context)

    // Only a c5.a_2 is swapped for a c_2 built from its a; anything else is returned as is.
    override fun a(size: d_2): d_2 =
        if (size is c5.a_2) c_2(size.a) else size

    override fun onPageClick(view: View, position: Int) {
        // 点击无需处理
    }

    // Types 4 to 11 each persist the switch under their own key, and any other type writes the
    // voice key. Some keys hold "1"/"0" strings and others booleans, so readers must use the
    // matching getter.
    override fun onCheckedChanged(view: com.suke.widget.SwitchButton?, z: Boolean) {
        when (type) {
            5 -> PhoneConfigHelper.setBooleanSetting(
                "params_phone_config_float_gravity_left",
                z
            )
            6 -> PhoneConfigHelper.setStringSetting("params_phone_config_full_screen", if (z) "1" else "0")
            7 -> PhoneConfigHelper.setStringSetting("params_phone_config_switch_tip", if (z) "1" else "0")
            8 -> PhoneConfigHelper.setBooleanSetting("params_phone_config_input_type", z)
            9 -> PhoneConfigHelper.setBooleanSetting("params_phone_config_is_full_screen", z)
            10 -> PhoneConfigHelper.setStringSetting("params_phone_config_mobile_show_screen", if (z) "1" else "0")
            11 -> PhoneConfigHelper.setBooleanSetting("params_phone_config_play_confirm", z)
            4 -> PhoneConfigHelper.setStringSetting("params_config_recommend", if (z) "1" else "0")
            else -> PhoneConfigHelper.setStringSetting("params_phone_config_voice", if (z) "1" else "0")
        }
    }

    override fun onCreate(fragmentActivity: FragmentActivity): Dialog {
        return NetHelper.createLoadingDialog(fragmentActivity)
    }

    override fun onDecode(z: Boolean) {
        // Type 0 reports the 1080p result, and every other type reports the 720p result.
        when (type) {
            0 -> DecodeH265.onDecode1080pResult(z)
            else -> DecodeH265.onDecode720pResult(z)
        }
    }

    override fun onResponseCallback(code: Int, response: String) {
        FullLinkVideoQualityUtil.handleResponse(code, response)
    }

    override fun onSupport(supplier: IdSupplier) {
        PendingMessageHolder.oaid = supplier.getOAID()
        supplier.getVAID()
        supplier.getAAID()
        // The OAID is stored before onOaidReady runs, so waiting work can read it.
        PendingMessageHolder.onOaidReady()
    }
}
