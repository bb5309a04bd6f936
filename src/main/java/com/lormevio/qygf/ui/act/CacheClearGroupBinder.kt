/*
 * Binds one row group of the phone cache-clear list and drives the clear action, choosing its job
 * by the mode fixed at construction. Mode 0 handles a click on the clear button, mode 1 fills an
 * item binding for a group row, and any other mode adds the selected instance codes to an outgoing
 * request. All three read or change the activity's selectedItems, so the row checkboxes decide
 * what the click sends.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneCacheClearGroupBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.show
import java.lang.reflect.InvocationTargetException

class CacheClearGroupBinder(private val activity: PhoneCacheClearActivity, private val mode: Int) : (Any?) -> Unit {
   override fun invoke(i:Any?) {
       when(mode) {
          0 -> {
              i as View
              // With nothing selected, only a toast is shown and no request starts.
              if (activity.selectedItems.isEmpty()) {
                  AppUtils.showToast("请选择设备")
              } else {
                  // Errors from the request coroutine go to CaseDispatchLambda with case 12.
                  activity.scopeDialog { PhoneCacheClearCoroutine(activity) }.catch(CaseDispatchLambda(12))
              }
          }
           1->{
               val holder = i as BindingAdapter.BindingViewHolder
               var binding: ItemPhoneCacheClearGroupBinding? = null
               // A holder with no binding yet gets one by calling the generated static bind method
               // on its item view, and the holder keeps it for later rebinds.
               if (holder.viewBinding == null) {
                   try {
                       val clazz = ItemPhoneCacheClearGroupBinding::class.java
                       /**查找对应的bind方法*/
                       val method = clazz.getMethod("bind", View::class.java)
                       /**执行对应的方法*/
                       binding = method.invoke(null, holder.itemView) as? ItemPhoneCacheClearGroupBinding
                       /**将binding塞给holder的viewBinding*/
                       holder.viewBinding = binding
                   } catch (e: InvocationTargetException) {
                   }
               }else{
                   binding = holder.viewBinding  as? ItemPhoneCacheClearGroupBinding
               }
               // If bind threw, binding stays null and the row is left unbound.
               if (binding != null) {
                   val item=holder.getModel<PhoneGroupExpandInfo>()
                   // Expanded groups show their child list with the arrow turned 90 degrees;
                   // collapsed ones hide it and reset the arrow.
                   if (item.isCustomerExpand) {
                       binding!!.rvChild.show()
                       binding!!.ivArrow.rotation = 90F
                   } else {
                       binding!!.rvChild.visibility = View.GONE
                       binding!!.ivArrow.rotation = 0F
                   }
                   binding!!.tvName.text =("${item.name}(${item.num})")
                   binding!!.cbSelect.isChecked = item.isSelected
                   // The child list is set up again on every bind and gets this group's instances
                   // as its models.
                   binding!!.rvChild
                       .linear().setup(AdapterSetupLambda(activity,item,1,binding)).models = item.instanceList
                   //设置监听
                   binding!!.cbSelect
                       .setOnCheckedChangeListener(GroupSelectListener(item,activity, binding!!, 0))
               }
           }
       else -> {
           // Each selected item must be a PhoneInstance; two items with codes A1 and B2 give
           // instance_id=A1,B2.
           val request = i as BodyRequest
           request.addQuery(
               "instance_id",
               activity.selectedItems
               .joinToString(separator = ",") {
                   (it as PhoneInstance).instanceCode
               }
           )
       }
       }
   }
}
