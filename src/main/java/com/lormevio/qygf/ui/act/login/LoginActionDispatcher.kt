/*
 * Runs one of sixteen numbered UI actions for the login, purchase and settings screens against the
 * target object given at construction. A screen builds a dispatcher with an id and target, then a
 * library or view callback calls invoke with its own argument: a BodyRequest when building query
 * parameters, a BindingViewHolder when binding a list item, a Long countdown value, or an ignored
 * value. Branches either finish a screen, start another activity with extras, add a query
 * parameter, or update views. Only the two constructor fields are held, so one instance can be
 * invoked repeatedly.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.bean.UrlRes
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.databinding.ActivityLoginPwdBinding
import com.lormevio.qygf.databinding.ActivitySettingLogoffCodeVerifyBinding
import com.lormevio.qygf.databinding.ItemPhoneRenewPhoneInfoBinding
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderConfirmActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderPaySuccessActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewGoodsActivity
import com.lormevio.qygf.ui.act.setting.PhoneConfigActivity
import com.lormevio.qygf.ui.act.setting.PhonePermissionDetailActivity
import com.lormevio.qygf.ui.act.setting.SettingLogoffCodeVerifyActivity
import com.lormevio.qygf.ui.act.setting.SettingPhoneBindActivity
import com.lormevio.qygf.ui.act.setting.SettingPhoneInputActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils

/**
 * Shared callback for clicks, item binding and request parameters of several screens,
 * selected by [actionId] and applied to [target].
 */
class LoginActionDispatcher(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Any actionId outside 0..15 throws IllegalArgumentException. Each branch casts target and
     * arg to the types that id expects, so a mismatched pair throws ClassCastException. Branches
     * return Unit.
     */
    override fun invoke(arg: Any?): Any? = when (actionId) {
        // Ignores arg and closes the phone login screen.
        0 -> {
            (target as LoginPhoneActivity).finish()
            Unit
        }
        1 -> {
            val activity = target as LoginPwdActivity
            // The password screen is not finished, so it stays in the back stack under the
            // forgot-password screen.
            activity.startActivity(Intent(activity, LoginForgetPwdActivity::class.java))
            Unit
        }
        2 -> {
            (target as ActivityLoginPwdBinding).etPwd.setText("")
            Unit
        }
        3 -> {
            (target as LoginSetPasswordActivity).goToHome()
            Unit
        }
        4 -> {
            (target as LoginVerifyCodeActivity).finish()
            Unit
        }
        5 -> {
            (arg as BodyRequest).addQuery("orderNum", (target as OrderDetailRes).orderNum)
            Unit
        }
        6 -> {
            val activity = target as PhoneGoodsActivity
            val goods = activity.goodsInfo
            // With no goods selected, only a toast is shown and no screen starts.
            if (goods == null) {
                AppUtils.showToast("\u8bf7\u9009\u62e9\u5546\u54c1")
            } else {
                val intent = Intent(activity, PhoneOrderConfirmActivity::class.java)
                // Goods travel as a JSON string extra; the confirm screen also receives the
                // current quantity and goods type 0.
                intent.putExtra("params_key_phone_goods", GsonUtils.toJson(goods))
                intent.putExtra("params_key_num", activity.quantity)
                intent.putExtra("params_key_goods_type", 0)
                activity.startActivity(intent)
            }
            Unit
        }
        7 -> {
            val activity = target as PhoneGoodsNewActivity
            val request = arg as BodyRequest
            // Only the first selected instance's grade name is sent as "device"; an empty
            // selection leaves the request without that query.
            if (activity.selectedInstances.isNotEmpty()) {
                request.addQuery("device", (activity.selectedInstances.first() as PhoneInstance).gradeName)
            }
            Unit
        }
        8 -> {
            val activity = target as PhoneOrderPaySuccessActivity
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            // Finishing after starting Home removes the success screen from the back stack.
            activity.finish()
            Unit
        }
        9 -> {
            val activity = target as PhoneRenewGoodsActivity
            val holder = arg as BindingAdapter.BindingViewHolder
            // getBindingOrNull yields null when the holder's binding is not
            // ItemPhoneRenewPhoneInfoBinding, so other item layouts are left untouched.
            holder.getBindingOrNull<ItemPhoneRenewPhoneInfoBinding>()?.let { binding ->
                val model = holder.getModel<PhoneInstance>()
                binding.tvVip.text = model.gradeName
                binding.tvName.text = model.userInstanceName
                // The instance id is formatted into the phone_renew_phone_id string resource.
                binding.tvId.text = activity.getString(R.string.phone_renew_phone_id, model.id)
            }
            Unit
        }
        10 -> {
            (arg as BodyRequest).addQuery("refreshToken", (target as SavedLoginAccount).refreshToken)
            Unit
        }
        11 -> {
            (target as PhoneConfigActivity).finish()
            Unit
        }
        12 -> {
            (target as PhonePermissionDetailActivity).finish()
            Unit
        }
        13 -> {
            val activity = target as SettingLogoffCodeVerifyActivity
            // arg is the remaining countdown in seconds; a non-Long arg throws ClassCastException.
            val seconds = arg as Long
            val mViewBind = activity.mViewBind as ActivitySettingLogoffCodeVerifyBinding
            // At zero the status view is re-enabled with the retry text and the countdown is
            // cleared; otherwise it stays disabled and, for example, 42 shows as "42S".
            if (seconds == 0L) {
                mViewBind.tvCodeStatue.text = activity.getString(R.string.tip_retry_msg_send)
                mViewBind.tvCountDown.text = ""
                mViewBind.tvCodeStatue.isEnabled = true
            } else {
                mViewBind.tvCodeStatue.isEnabled = false
                mViewBind.tvCountDown.text = "${seconds}S"
            }
            Unit
        }
        14 -> {
            val activity = target as SettingPhoneBindActivity
            val intent = Intent(activity, SettingPhoneInputActivity::class.java)
            intent.putExtra("params_key_old_code", "")
            // Opens the phone input screen with the is_new flag false.
            intent.putExtra("params_key_is_new", false)
            activity.startActivity(intent)
            Unit
        }
        15 -> {
            (arg as BodyRequest).addQuery("avatar", (target as UrlRes).url)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown actionId $actionId")
    }
}
