/*
 * Packs several unrelated callbacks into one function type. Mode picks the branch, and fragment
 * carries whatever that branch needs, cast at call time. A mismatched mode, fragment or argument
 * type fails with ClassCastException. Modes 2, 3, 6 and 12 configure requests, 10 binds a popup
 * menu row, 11 inflates a ViewBinding and 13 moves a pager. The remaining branches build display
 * strings.
 */
package com.lormevio.qygf.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.PhoneOrderInfo
import com.lormevio.qygf.databinding.ItemHomeMenuPopBinding
import com.lormevio.qygf.net.RequestAccessToken
import com.lormevio.qygf.utils.MultiActionCallback
import com.lormevio.qygf.utils.ext.setOnClick
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

//按 mode 分发的多个回调，fragment 为对应的捕获对象
class MultiActionLambda(@JvmField val mode:Int, @JvmField val fragment:Any?):Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(mode){
            2->{
                (p1 as BodyRequest).apply {
                    addQuery("device", (fragment as  PhoneGoodsFragment).phoneGoodsLevel)
                }
                Unit
            }
            3->{
                (p1 as BodyRequest).apply {
                    (fragment as PhoneMultiSelectFragment).apply {
                        addQuery("grade",phoneInstanceLevel)
                        // An empty sort leaves the parameter out entirely.
                        if (sort.isNotEmpty()){
                            addQuery("sort",sort)
                        }
                    }
                }
                Unit
            }
            6->{
                (p1 as BodyRequest).apply {
                    addQuery("orderNum",(fragment as PhoneOrderInfo).orderNum)
                }
                Unit
            }
            10->{
                //弹出菜单项
                val window = (fragment as PopupWindow)
                    val holder:BindingAdapter.BindingViewHolder = (p1 as BindingAdapter.BindingViewHolder)
                    val data =  (holder.getModel<MenuBean>())
                    //懒加载 ViewBinding
                val bind = if (holder.viewBinding == null)
                    try {
                        (ItemHomeMenuPopBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemHomeMenuPopBinding).also {
                            holder.viewBinding = it
                        }
                    } catch (e: InvocationTargetException) {
                        null
                    } else
                    holder.viewBinding as? ItemHomeMenuPopBinding

                    bind?.apply {
                        tvText.text = data.text
                        ivIcon.setImageResource(data.icon)
                        // Each click hands the popup window and this row's MenuBean to
                        // MultiActionCallback.
                        root.setOnClick { MultiActionCallback(window,data).invoke(it) }
                    }
                Unit
            }
            11->{
                (p1 as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, fragment as LayoutInflater) as ViewBinding
            }
            12->{
                (p1 as BaseRequest).apply {
                    // Tags the underlying OkHttp request with the login's access token, keyed by
                    // the RequestAccessToken class, so it can later be fetched by that key.
                    okHttpRequest.tag(RequestAccessToken::class.java,RequestAccessToken((fragment as LoginInfo).accessToken))
                }
                Unit
            }
           13->{
               val pager = fragment as ViewPager2
               val position = p1 as Int
               // Assigns only when the target differs. For example, with currentItem 2 and
               // position 2 the pager is left untouched.
               if (position != pager.currentItem) {
                   pager.currentItem = position
               }
               Unit
           }
            14->{
                // The comparison is by identity. A collection that contains itself then prints a
                // marker instead of recursing through toString forever.
                if (p1 === (fragment as AbstractCollection<*>)) {
                    "(this Collection)"
                } else {
                   p1.toString()
                }
            }
            else->{
                fragment as TypeReference
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection. Otherwise the type gets its variance
                // prefix, so an IN projection of T renders as "in T" and an invariant one as just
                // "T".
                if (variance == null) {
                    "*"
                } else {
                    val typeString = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
        }
    }
}
