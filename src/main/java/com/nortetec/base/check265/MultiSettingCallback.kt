/*
 * Routes callbacks from several libraries into app code. Switch toggles become settings writes
 * through PhoneConfigHelper, decode results go to DecodeH265, HTTP responses go to
 * FullLinkVideoQualityUtil, and the supplier's OAID is stored in PendingMessageHolder. It also
 * supplies the default refresh header and footer, a loading dialog and a corner-size transform.
 * type is fixed at construction, so each switch key or decode resolution needs its own instance.
 */
package com.nortetec.base.check265

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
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
import com.lormevio.qygf.R
import com.lormevio.qygf.widgets.LoadingDialog
import com.lormevio.qygf.utils.helper.PendingMessageHolder
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

/**
 * One object serves many listener interfaces. Only onCheckedChanged and onDecode depend on type; the other
 * callbacks behave the same for every type.
 */
class MultiSettingCallback(val type: Int) : DecodeH265.DecodeH265Callback, HttpUtils.Callback, com.zhpan.bannerview.BannerViewPager.OnPageClickListener, com.suke.widget.SwitchButton.OnCheckedChangeListener,
    IIdentifierListener, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator, NetDialogFactory, ShapeAppearanceModel.CornerSizeUnaryOperator
{
    // Every SmartRefreshLayout gets the classic pull-down header and pull-up footer.
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = ClassicsHeader(context)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = ClassicsFooter(context)

    // Only an AbsoluteCornerSize is swapped for a ClampedCornerSize of the same size; anything
    // else is returned as is.
    override fun apply(size: CornerSize): CornerSize =
        if (size is AbsoluteCornerSize) ClampedCornerSize(size.cornerSize) else size

    override fun onPageClick(view: View, position: Int) {
        // 点击无需处理
    }

    // Types 4 to 11 each write one key; every other type, including 0 to 3 and 12 or above, writes
    // the voice key. Some keys store booleans and others the strings "1" or "0", so readers must
    // use the matching getter. Example: type 6 switched on stores "1".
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
        // The same loading box NetHelper's request dialog factory builds.
        return LoadingDialog(fragmentActivity, R.style.DialogUnBlack).apply { message = "加载中...." }
    }

    // Type 0 reports a 1080p result; any other type reports a 720p result.
    override fun onDecode(z: Boolean) {
        when (type) {
            0 -> DecodeH265.onDecode1080pResult(z)
            else -> DecodeH265.onDecode720pResult(z)
        }
    }

    // Passes the status code and response body through unchanged.
    override fun onResponseCallback(code: Int, response: String) {
        FullLinkVideoQualityUtil.handleResponse(code, response)
    }

    // oaid is assigned before onOaidReady is called, so code that runs on that notification can
    // read it.
    override fun onSupport(supplier: IdSupplier) {
        PendingMessageHolder.oaid = supplier.getOAID()
        supplier.getVAID()
        supplier.getAAID()
        PendingMessageHolder.onOaidReady()
    }
}
