/*
 * Groups the list, request and binding callbacks used by the setting screens behind one function
 * object, and the constructor's number chooses the behaviour for every call. Some kinds are
 * predicates or key extractors over phone, task and auth beans. Others add query parameters to a
 * request or style a divider, and the fallback binds a game banner item in either orientation.
 * Kind 14 reuses kind 15 to turn queued tasks into ids, so the two must stay in step. The argument
 * is cast without checks, so a type the kind does not expect throws ClassCastException.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.PageRefreshLayout
import com.drake.net.convert.NetConverter
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.makeramen.roundedimageview.RoundedImageView
import com.noober.background.view.BLConstraintLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.AuthListInfo
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.PhoneTaskResult
import com.lormevio.qygf.databinding.ItemGameWebBannerLandscapeBinding
import com.lormevio.qygf.databinding.ItemGameWebBannerPortrailBinding
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.utils.UploadQueue
import com.lormevio.qygf.widgets.GameWebBannerClickHandler
import java.lang.reflect.InvocationTargetException

// Several small callbacks in one class; `kind` selects which one runs.
class SettingBindingCallbacks(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // True only for a result with status 1 and a non-empty url.
            25 -> {
                val t = p1 as PhoneTaskResult
                (t.status == 1 && t.url.length > 0)
            }
            // Matches the group whose id reads "-99" as text; kind 17 does the same for the
            // expanded group type.
            19 -> (p1 as PhoneGroupInfo).groupId.toString() == "-99"
            17 -> (p1 as PhoneGroupExpandInfo).groupId.toString() == "-99"
            // Kinds 10 and 11 both yield the auth entry id.
            11 -> (p1 as AuthListInfo).id
            10 -> (p1 as AuthListInfo).id
            9 -> (p1 as PhoneInstance).instanceCode
            15 -> (p1 as PhoneTask).taskId
            // True for an instance with time left that is not in the recycle status; a surplusTime
            // of zero or less gives false.
            23 -> {
                val t = p1 as PhoneInstance
                (t.surplusTime > 0 && !t.isStatusRecycle())
            }
            // Applies the divider drawable and margins of 14, then returns Unit rather than the
            // decoration.
            0 -> {
                (p1 as DefaultDecoration).apply { setDrawable(R.drawable.shape_divider); setMargin(14, 14, true) }
                Unit
            }
            22 -> (p1 as UrlRequest).setConverter(NetConverter.DEFAULT)
            // Kinds 16, 18 and 24 do nothing and return Unit.
            16 -> Unit
            3 -> (p1 as BodyRequest).addQuery("type", 2)
            // Kind 5 always asks for page "1" with limit "10" as strings, while kind 8 uses
            // PageRefreshLayout.startIndex as the page.
            5 -> {
                val request = p1 as BodyRequest
                request.addQuery("page", "1")
                request.addQuery("limit", "10")
                Unit
            }
            8 -> {
                val request = p1 as BodyRequest
                request.addQuery("page", PageRefreshLayout.startIndex)
                request.addQuery("limit", 10)
                Unit
            }
            20 -> (p1 as BodyRequest).addQuery("type", "android")
            18 -> Unit
            // Joins queued task ids with commas through kind 15, e.g. tasks with ids a and b give
            // "a,b"; an empty queue gives an empty string.
            14 -> (p1 as BodyRequest).addQuery("task_code", UploadQueue.taskQueue.joinToString(",", transform = SettingBindingCallbacks(15) as (Any?) -> CharSequence))
            // Same parameter name as kind 14, but the ids come directly from
            // FileOssHelper.phoneTaskIds.
            21 -> (p1 as BodyRequest).addQuery("task_code", FileOssHelper.phoneTaskIds.joinToString(","))
            24 -> Unit
            else -> {
                // Tries the landscape banner layout first, then the portrait one; a binding that does not match the item stays null.
                val t = p1 as BindingAdapter.BindingViewHolder
                // A cached binding is only cast, never rebuilt. Otherwise bind is called
                // reflectively, and a successful result is cached on the holder, so the portrait
                // check below sees it and yields null.
                val t2 = if (t.viewBinding != null) t.viewBinding as? ItemGameWebBannerLandscapeBinding else try {
                    (ItemGameWebBannerLandscapeBinding::class.java.getMethod("bind", View::class.java).invoke(null, t.itemView) as? ItemGameWebBannerLandscapeBinding).also { t.viewBinding = it }
                } catch (unused: InvocationTargetException) {
                    null
                }
                // Landscape items show the horizontal banner and pass 0 to the click handler.
                if (t2 != null) {
                    val bannerInfo = t.getModel<BannerInfo>()
                    t2.tvName.setText(bannerInfo.name)
                    t2.tvDesc.setText(bannerInfo.notes)
                    val roundedImageView: RoundedImageView = t2.ivBanner
                    android.support.v4.media.session.f_2.P(roundedImageView, bannerInfo.horizontalBanner, null, 6)
                    val bLConstraintLayout: BLConstraintLayout = t2.root
                    bLConstraintLayout.onClick(GameWebBannerClickHandler(t, bannerInfo, 0))
                }
                // viewBinding is still null here only when the landscape bind threw, so a portrait
                // item is bound here on its first pass and through the cache afterwards.
                val t3 = if (t.viewBinding != null) t.viewBinding as? ItemGameWebBannerPortrailBinding else try {
                    (ItemGameWebBannerPortrailBinding::class.java.getMethod("bind", View::class.java).invoke(null, t.itemView) as? ItemGameWebBannerPortrailBinding).also { t.viewBinding = it }
                } catch (unused: InvocationTargetException) {
                    null
                }
                // Portrait items use the vertical banner and pass 1 to the click handler.
                if (t3 != null) {
                    val value = t.getModel<BannerInfo>()
                    t3.tvName.setText(value.name)
                    t3.tvDesc.setText(value.notes)
                    val roundedImageView2: RoundedImageView = t3.ivBanner
                    android.support.v4.media.session.f_2.P(roundedImageView2, value.verticalBanner, null, 6)
                    val bLConstraintLayout2: BLConstraintLayout = t3.root
                    bLConstraintLayout2.onClick(GameWebBannerClickHandler(t, value, 1))
                }
                // If neither binding fits, the holder is left untouched and only Unit is returned.
                Unit
            }
        }
    }
}
