package app.pay

import android.content.Context
import android.content.Intent
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.ui.act.pay.OrderPayActivity
import com.lormevio.qygf.utils.GsonUtils

class OrderPayHelper {
    companion object{
        /**
         * Shared instance, made on the first getInstance call; as a public var, other code may
         * replace or clear it.
         */
        @JvmField var instance: OrderPayHelper ?= null

        /**
         * Synchronized so concurrent first calls create one instance; later calls return the
         * stored one.
         */
        @Synchronized
        fun getInstance(): OrderPayHelper {
            if (instance == null)
                instance = OrderPayHelper()
            return instance!!
        }

        /**
         * Opens the pay screen with the order fields as Intent extras; createDate is -1 unless a
         * time is given.
         */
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
                putExtra("params_key_order_create_time", createDate)
                // The goods extra is added only for a non-null bean, as a JSON string.
                payGoodsBean ?.let {
                    putExtra("params_key_order_goods_info", GsonUtils.toJson2(payGoodsBean))
                }
                // This path always sends order type 0.
                putExtra("params_key_order_type", 0)
            })
        }
    }

    fun matches(payload: CharSequence?): Boolean {
        return false
    }
}
