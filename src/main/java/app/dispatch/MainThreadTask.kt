/*
 * Carries a message type and two untyped parameters and, when run, performs one action chosen by
 * msgType after casting the parameters to the types that branch expects. Each branch trusts its
 * caller to pass matching objects, since a wrong type throws ClassCastException from run. Branches
 * update activities, view bindings or adapters, persist a setting, show toasts or launch a pay
 * page. Any msgType without its own branch, including 1, falls to the else branch, which refreshes
 * a banner.
 */
package app.dispatch

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat.FontCallback



import com.drake.brv.utils.bindingAdapter
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.basic.PayWebActivity
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.PhonePlayInfoYs
import com.lormevio.qygf.bean.res.UserBandRes
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityPhoneNetCheckBinding
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.ui.act.CLoudSpacePhoneFileUploadActivity
import com.lormevio.qygf.ui.act.OnlineServiceWebActivity
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity
import com.lormevio.qygf.ui.act.PhoneNetCheckActivity
import com.lormevio.qygf.ui.act.PhonePlayYsActivity
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.fragment.SwitchInput
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.resetInstance
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.ScreenRefreshReason
import com.zhpan.bannerview.BannerViewPager


import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

class MainThreadTask(
    val msgType: Int,
    val param1: Any?,
    val param2: Any?
) : Runnable {
    override fun run() {
        when (msgType) {
            0 -> {
                // The bare casts narrow param1 and param2 smartly for the call below, and a
                // mismatch throws right here.
                param1 as FontCallback
                param2 as Typeface
                param1.onFontRetrieved(param2)
            }

            2 -> {
                param1 as BasicWebActivity
                param2 as String
                param1.WebToNativeBridge().savePictureWebToNative(param2)
            }

            3 -> {
                param1 as BasicPhonePlayActivity<*>
                param2 as SwitchInput
                // The same flag is sent to the play action, saved under
                // "params_phone_config_input_type" and reported in a toast saying the local input
                // method was turned on or off.
                param1.phonePlayAction.onSwitchInputStatus(param2.enabled)
                PhoneConfigHelper.setBooleanSetting("params_phone_config_input_type", param2.enabled)
                AppUtils.showToast("本地输入法已经" + if (param2.enabled) "开启" else "关闭")
            }


            4 -> {
                param1 as Activity
                param2 as UserBandRes
                SerializationConverter.showBanDialog(param1, param2)
            }

            5 -> {
                param1 as UploadInfo
                param2 as CLoudSpacePhoneFileUploadActivity
                // Other upload states still fall through to refresh the empty or content view and
                // the adapter below.
                when (param1.uploadTaskState) {
                    UploadState.RECORD_COMPLETED -> {
                        // Entries are removed only when the task reaches RECORD_COMPLETED, and a
                        // match needs both the same fileType and the same uploadId.
                        param2.uploadFiles.removeIf {
                            it.fileType == param1.fileType && it.uploadId == param1.uploadId
                        }
                        // Only app uploads get a toast, naming the apk and saying the upload
                        // succeeded.
                        if (param1 is AppInfo) {
                            AppUtils.showToast("${param1.apkName}上传成功")
                        }
                    }
                }
                // Switches the state layout by what remains: an empty list shows the empty view,
                // otherwise the content view.
                if (param2.uploadFiles.isEmpty()) {
                    param2.mViewBind.state.showEmpty()
                } else {
                    param2.mViewBind.state.showContent()
                }
                param2.mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
            }

            6 -> {
                param1 as OnlineServiceWebActivity
                param2 as String
                // The image save runs inside scopeDialog on Dispatchers.IO, so saveImageBitmap
                // runs on an IO thread.
                param1.scopeDialog(dispatcher = Dispatchers.IO) {
                    param1.saveImageBitmap(param2)
                }
            }

            7 -> {
                param1 as PhoneGroupControlActivity
                param2 as ScreenRefreshReason
                param1.refreshScreenShots(param2.forceScreenShot)
            }

            8 -> {
                param1 as ActivityPhoneNetCheckBinding
                param2 as PhoneNetCheckActivity
                // Marks the check as done: the title reads "check complete", the done icon appears
                // and the start button is enabled again but no longer activated.
                param1.tvCheckTitle.text = "检测完成"
                param1.ivDoneIcon.show()
                param1.tvStart.isEnabled = true
                param1.tvStart.isActivated = false
                // Empties the log text while keeping the builder's capacity for the next check.
                param2.logBuilder.setLength(0)
            }

            9 -> {
                param1 as String
                param2 as PhonePlayYsActivity
                // The exact text "RESTART" resets the current instance; any other text is treated
                // as JSON.
                if (param1 == "RESTART") {
                    param2.resetInstance(param2.currentInstanceCode, PhoneActionRunner(7, param2))
                } else {
                    try {
                        val json = JSONObject(param1)
                        val type = json.optString("type")
                        // optString returns an empty string for missing keys, so absent fields
                        // fall through to no action instead of throwing.
                        val data = json.optString("data")
                        if (type == "PAY" && data.isNotEmpty() && data.startsWith(
                                "http", ignoreCase = false
                            )
                        ) {
                            PayWebActivity.launch(param2, "", data)
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is printed and ignored, so a bad message does nothing
                        // visible.
                        e.printStackTrace()
                    }
                }
            }

            10 -> {
                param1 as PhonePlayInfoYs
                param2 as PhonePlayYsActivity
                param2.updateNetworkStatus(
                    param1.netDelay,
                    if (param1.packetLossRate > 0) (param1.packetLossRate * 100).toInt() else 0
                )
            }

            11 -> {
                param1 as LoginOneKeyActivity
                param2 as String
                param1.selectTab(0, param2)
            }

            else -> {
                // Generic casts check only the raw class at run time, so wrongly typed elements
                // surface later inside the banner, not here.
                param1 as BannerViewPager<Any?>
                param2 as List<Any?>
                param1.refreshData(param2)
            }
        }
    }
}
