package app.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.CommonUtils2
import com.bumptech.glide.manager.g_2
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.ui.act.pay.OrderPayActivity
import com.lormevio.qygf.utils.GsonUtils
import h2.b_2
import i3.c_2
import java.io.File
import java.io.InputStream
import k0.m2_2
import k0.p0_2
import m2.h
import o2.c0_2
import s2.i_2
import s2.s_2
import s2.t_2
import s2.y_2
import s2.z_2
import s4.f0

class OrderPayHelper : g_2, f0, c_2, i3.a_2,
    q2.a_2, t_2 {
    companion object{
        var instance: OrderPayHelper ?= null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): OrderPayHelper {
            if (instance == null)
                instance = OrderPayHelper()
            return instance!!
        }

        fun sendPayResult(type: String?, result: String?, remark: String?) {
            // The remark is stored under "result" in the bundle, while the result value is passed
            // to report() as its own argument.
            val data = CommonUtils2.buildReportBundle(type, "1", "7", "2", result, "", "", "", "")
            data.putString("result", remark)
            ConfigApplyTask.getInstance().report(data, result, true)
        }

        fun startOrderPay(
            context: Context,
            orderNum: String,
            orderPrice: String,
            createDate: Long = -1,
            payGoodsBean: PayGoodsInfo? = null
        ) {
            context.startActivity(Intent(context, OrderPayActivity::class.java).apply {
                putExtra("params_key_order_num", orderNum)
                putExtra("params_key_order_price", orderPrice)
                // Stays -1 when the caller gives no creation time.
                putExtra("params_key_order_create_time", createDate)
                // The goods extra is added only when goods info is given, serialized as JSON.
                payGoodsBean ?.let {
                    putExtra("params_key_order_goods_info", GsonUtils.toJson2(payGoodsBean))
                }
                // The order type is always 0 from this entry point.
                putExtra("params_key_order_type", 0)
            })
        }
    }

    override fun create(): Any = c0_2()

    override fun h(glideUrl: y_2): s_2? =  z_2(glideUrl.b(i_2::class.java, InputStream::class.java), 1)

    override fun d(h: h): File? {
        return null
    }

    override fun a(h: h, authModel: g8.b_2) {

    }

    override fun c(call: Any) {

    }

    override fun b(activity: FragmentActivity) {

    }

    override fun j(
        view: View,
        insets: m2_2,
        initialPadding: b_2
    ): m2_2 {
        // initialPadding is changed in place, so each call adds the insets again. For example, a
        // start padding of 16 with a side inset of 24 becomes 40.
        initialPadding.d = initialPadding.d + insets.a()
        // Bottom padding grows by the bottom inset; start and end padding take the
        // side insets according to the layout direction.
        val paddingStartSystemWindowInsets = if (p0_2.d(view) == 1) {
            insets.c()
        } else {
            insets.b()
        }
        val paddingEndSystemWindowInsets = if (p0_2.d(view) == 1) {
            insets.b()
        } else {
            insets.c()
        }
        initialPadding.a += paddingStartSystemWindowInsets
        initialPadding.c += paddingEndSystemWindowInsets
        // Padding b is passed through unchanged.
        p0_2.k(
            view,
            initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d
        )
        // The insets are returned unchanged.
        return insets
    }

    fun matches(payload: CharSequence?): Boolean {
        return false
    }
}
