/*
 * Implements one function object whose invoke switches on `$id` and does one kind of work on its
 * single argument, such as returning an identifier field from a model, adding query parameters to
 * a BodyRequest, styling a DefaultDecoration, showing a toast, or filling a BindingAdapter row
 * from its model. Row-filling actions try each candidate binding type in turn against the holder's
 * itemView. The first type that binds is stored in holder.viewBinding and reused on later calls,
 * so a holder keeps serving that type. Every branch begins with a cast, so a wrong argument type
 * for an id throws ClassCastException, and any id outside 0–28 falls to the default request setup.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.AvatarListRes
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.bean.res.PhoneCdkRecord
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.ItemDeviceMsgBinding
import com.lormevio.qygf.databinding.ItemGameSearchBinding
import com.lormevio.qygf.databinding.ItemGameSearchListTitleBinding
import com.lormevio.qygf.databinding.ItemPhoneCdkRecordBinding
import com.lormevio.qygf.databinding.ItemPhoneRenewChildBinding
import com.lormevio.qygf.databinding.ItemPhoneRenewGroupBinding
import com.lormevio.qygf.ui.act.pay.PayItemClickHandler
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.UtilHelpers
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showGameTags
import java.lang.reflect.InvocationTargetException

/**
 * Callback shared by several screens; `$id` selects which action runs.
 */
public class BindingActionFunction(
  val `$id`: Int,
) : (Any?) -> Any? {

  /**
   * Maps to action 3; the activity argument is not stored.
   */
  constructor(activity: GameMoreActivity) : this(3)

  // Item bindings are created reflectively through "bind" the first time and cached on the holder.
  public override fun invoke(it1: Any?): Any? = when (`$id`) {
      0 -> (it1 as CloudSpaceFileRecord).id
      1 -> {
        (it1 as BodyRequest).addQuery("type", 2)
        Unit
      }
      2 -> {
        val request = it1 as BodyRequest
        // Both page and limit are sent as Strings, not Ints.
        request.addQuery("page", "1")
        request.addQuery("limit", "5")
        Unit
      }
      3 -> {
        // The cast is the whole effect: a non-Int argument throws ClassCastException, and an Int
        // does nothing.
        it1 as Int
        Unit
      }
      4 -> {
        val holder = it1 as BindingAdapter.BindingViewHolder
        holder.getModel<Any>()
        // If ItemGameSearchBinding.bind fails on a title row's view, the InvocationTargetException
        // is swallowed and viewBinding stays null, so the title binding below gets its chance.
        val gameBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemGameSearchBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemGameSearchBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemGameSearchBinding
        }
        if (gameBinding != null) {
          val model = holder.getModel<GameInfo>()
          // The ranking block is hidden on every search row this action fills.
          gameBinding.clRanking.hide()
          f_2.P(gameBinding.ivIcon, model.gameIcon, null, 6)
          gameBinding.tvName.setText(model.name)
          gameBinding.flexboxLayout.showGameTags(model.typeData, 6)
          gameBinding.root.setOnClick(GameCardClickHandler(holder, model, 2))
        }
        // Reached for every row: once a game binding is cached above, viewBinding is non-null and
        // the as? cast yields null, so game rows skip the title branch.
        val titleBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemGameSearchListTitleBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemGameSearchListTitleBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemGameSearchListTitleBinding
        }
        if (titleBinding != null) {
          // Title rows carry a plain CharSequence as their model.
          titleBinding.tvTitle.setText(holder.getModel<CharSequence>())
        }
        Unit
      }
      5 -> {
        // No caller uses kind 5; the String is only type-checked.
        it1 as String
        Unit
      }
      6 -> {
        (it1 as BodyRequest).addQuery("up_type", "1")
        Unit
      }
      // Actions 7, 10, 14, 15, 17, 18 and 19 all return instanceCode, while 11 and 16 return id.
      7 -> (it1 as PhoneInstance).instanceCode
      8 -> (it1 as BatchAppInfo).packageName
      9 -> (it1 as PhoneTask).taskCode
      10 -> (it1 as PhoneInstance).instanceCode
      11 -> (it1 as PhoneInstance).id
      12 -> {
        val holder = it1 as BindingAdapter.BindingViewHolder
        // With a single binding type, a failed bind leaves the row unfilled and viewBinding null,
        // so the bind is retried on the next call.
        val cdkBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemPhoneCdkRecordBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemPhoneCdkRecordBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemPhoneCdkRecordBinding
        }
        if (cdkBinding != null) {
          val model = holder.getModel<PhoneCdkRecord>()
          cdkBinding.tvStatus.setText(model.type)
          f_2.T(cdkBinding.ivIcon, model.grade)
          cdkBinding.tvId.setText(model.instanceCode)
          // Fills the %s of the format string with model.timeFormat() and writes the result into
          // tvCreateTime.
          UtilHelpers.setFormattedText(
            arrayOf<Any?>(model.timeFormat()), 1, "\u5151\u6362\u65f6\u95f4\uff1a%s", cdkBinding.tvCreateTime)
        }
        Unit
      }
      13 -> {
        it1 as BodyRequest
        Unit
      }
      14 -> (it1 as PhoneInstance).instanceCode
      15 -> (it1 as PhoneInstance).instanceCode
      16 -> (it1 as PhoneInstance).id
      17 -> (it1 as PhoneInstance).instanceCode
      18 -> (it1 as PhoneInstance).instanceCode
      19 -> (it1 as PhoneInstance).instanceCode
      20 -> {
        it1 as Int
        Unit
      }
      21 -> {
        // Actions 21 and 22 apply the same margin arguments and the shape_divider drawable.
        val decoration = it1 as DefaultDecoration
        decoration.setMargin(14, 14, true)
        decoration.setDrawable(R.drawable.shape_divider)
        Unit
      }
      22 -> {
        val decoration = it1 as DefaultDecoration
        decoration.setMargin(14, 14, true)
        decoration.setDrawable(R.drawable.shape_divider)
        Unit
      }
      23 -> {
        val holder = it1 as BindingAdapter.BindingViewHolder
        // Same caching as the other row actions: the first successful bind is kept on the holder.
        val msgBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemDeviceMsgBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemDeviceMsgBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemDeviceMsgBinding
        }
        if (msgBinding != null) {
          // Rows here are Pairs of CharSequence: first goes to the key view and second to the
          // value view.
          val model = holder.getModel<Pair<CharSequence, CharSequence>>()
          msgBinding.tvKey.setText(model.first)
          msgBinding.tvValue.setText(model.second)
        }
        Unit
      }
      24 -> {
        (it1 as BodyRequest).addQuery("type", "1")
        Unit
      }
      25 -> {
        val message = it1 as String
        // The message sits in brackets after a fixed prefix, with a space before the closing
        // bracket; for "err" the tail is "[err ]".
        AppUtils.showToast("\u83b7\u53d6\u5546\u54c1\u89c4\u683c\u5931\u8d25[" + message + " ]")
        Unit
      }
      26 -> {
        it1 as View
        Unit
      }
      27 -> {
        it1 as AvatarListRes
        Unit
      }
      28 -> {
        val holder = it1 as BindingAdapter.BindingViewHolder
        // Group rows bind here first; on a child row's view this bind throws, is swallowed and
        // leaves viewBinding null for the child attempt below.
        val groupBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemPhoneRenewGroupBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemPhoneRenewGroupBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemPhoneRenewGroupBinding
        }
        if (groupBinding != null) {
          val model = holder.getModel<PhoneGroupExpandInfo>()
          groupBinding.tvGroupName.setText(model.name)
          // For a group with 3 instances the text is "(3" followed by the fixed suffix and ")".
          groupBinding.tvNum.setText("(" + model.instanceList.size + "\u53f0)")
          // Expanded groups show the arrow at 0 degrees; collapsed ones turn it to -90.
          groupBinding.ivArrow.rotation = if (model.itemExpand) 0.0f else -90.0f
          groupBinding.root.setOnClick(PayItemClickHandler(0, holder))
        }
        // A cached group binding makes this cast null, so only child rows are filled here.
        val childBinding = if (holder.viewBinding == null) {
          try {
            val bound = ItemPhoneRenewChildBinding::class.java.getMethod("bind", View::class.java)
              .invoke(null, holder.itemView) as? ItemPhoneRenewChildBinding
            holder.viewBinding = bound
            bound
          } catch (e: InvocationTargetException) {
            null
          }
        } else {
          holder.viewBinding as? ItemPhoneRenewChildBinding
        }
        if (childBinding != null) {
          val model = holder.getModel<PhoneInstance>()
          // With userInstanceName "A" and id 7, the text is "A(" + fixed label + "7)".
          childBinding.tvChildMsg.setText(model.userInstanceName + "(\u8bbe\u5907id\uff1a" + model.id + ")")
        }
        Unit
      }
      else -> {
        // Default for any id not matched above: device goes out as an empty String and
        // is_first_order as the Int 1.
        val request = it1 as BodyRequest
        request.addQuery("device", "")
        request.addQuery("is_first_order", 1)
        Unit
      }
  }
}
