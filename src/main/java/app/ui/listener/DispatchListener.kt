/*
 * Implements five callback interfaces in one object, so a single instance can serve as an
 * activity-result callback, a login-page custom view click handler, a switch listener, an upload
 * progress callback or a hard-decode error listener. Only onCheckedChanged and onActivityResult
 * branch on kind. The other callbacks always cast target to one fixed type, so each instance must
 * be built with the target type that matches the callback it is registered for.
 */
package app.ui.listener

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.ViewFinder
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.drake.net.utils.scopeDialog
import com.google.gson.reflect.TypeToken
import com.mobile.auth.gatewayauth.CustomInterface
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.ui.act.CloudSpacePhoneManagerActivity
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity
import com.lormevio.qygf.ui.act.PhoneNetCheckActivity
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.act.setting.MineSettingActivity
import com.lormevio.qygf.ui.act.setting.PhoneSettingActivity
import com.lormevio.qygf.ui.act.setting.SaveUserDataAction
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.UtilHelpers
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.SdkLoadListener
import com.smart.base.VideoFrame
import com.smart.play.PlayControlManager
import com.smart.sdk.CloudPhoneSdk
import com.suke.widget.SwitchButton

/**
 * Shared callback object; [kind] selects which target and branch handle each call.
 */
class DispatchListener(
    val kind: Int,
    val target: Any
) : ActivityResultCallback<Any?>, CustomInterface, SwitchButton.OnCheckedChangeListener,
    OSSProgressCallback<ResumableUploadRequest>, VideoFrame.HardDecodeErrorListener {

    /**
     * Forwards the hard-decode error code and message to PlayControlManager's handler, with target
     * as the manager, whatever kind is.
     */
    override fun play(i: Int, str: String?) {
        PlayControlManager.onHardDecodeError(target as PlayControlManager, i, str)
    }

    /**
     * Kind 6 saves a user setting through the settings activity. Every other kind treats target as
     * PhoneSettingActivity and reloads the SDK with the new protocol mode.
     */
    override fun onCheckedChanged(view: SwitchButton?, checked: Boolean) {
        when (kind) {
            6 -> {
                val activity = target as MineSettingActivity
                // Both the status key and the message string are chosen by the new checked state.
                val status = if (checked) "status_true" else "status_false"
                val message = if (checked) "\u5f00\u542f\u6210\u529f" else "\u5173\u95ed\u6210\u529f"
                // Runs the save in a scopeDialog coroutine scope tied to the activity; failures go
                // to the handler passed to catch.
                activity.scopeDialog(block = { SaveUserDataAction(message, status).run(this) })
                    .catch(LoginFunctionDispatcher(9))
            }
            else -> {
                val activity: Activity = target as PhoneSettingActivity
                // The value is stored before the map is built because protocolMode below is read
                // back from this same setting: checked gives 1, unchecked gives 2.
                PhoneConfigHelper.setBooleanSetting("params_phone_config_switch_protocol_model", checked)
                val application = activity.application
                // Without an application no reload happens, though the setting has already been
                // saved.
                if (application != null) {
                    val map = HashMap<String, Any>()
                    map["loadCallback"] = SdkLoadListener()
                    map["protocolMode"] =
                        if (PhoneConfigHelper.getBooleanSetting("params_phone_config_switch_protocol_model", false)) 1 else 2
                    // A failing load is caught and printed, so the stored setting stays changed
                    // even when the SDK did not reload.
                    try {
                        CloudPhoneSdk.load(application, map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.message
                    }
                }
            }
        }
    }

    /**
     * Hides the mask view of the cloud-space phone manager screen.
     */
    fun hideMask(bundle: Bundle) {
        val activity = target as CloudSpacePhoneManagerActivity
        val vMask = activity.mViewBind.vMask
        vMask.hide()
    }

    /**
     * When the custom view on the login page is clicked, it always closes the one-key login page
     * through the activity's auth helper.
     */
    override fun onClick(context: Context?) {
        (target as LoginOneKeyActivity).getAuthHelper().quitLoginPage()
    }

    override fun onProgress(request: ResumableUploadRequest?, currentSize: Long, totalSize: Long) {
        val info = target as UploadInfo
        val uploadTaskState = info.uploadTaskState
        // Once an upload is CANCELED, later progress reports are ignored, so they cannot set it
        // back to IN_PROGRESS or persist it.
        if (uploadTaskState != UploadState.CANCELED) {
            info.uploadProcess = currentSize
            info.uploadTotalSize = totalSize
            info.uploadTaskState = UploadState.IN_PROGRESS
            // Listeners are told on every progress report, while saving below is throttled.
            FileOssHelper.dispatchStateListeners(info, null, null)
            val uploadPresent = info.uploadPresent
            // Saves only when uploadPresent is more than 5 above the last saved mark. With
            // uploadRecordPresent at 10, a value of 16 is saved and becomes the new mark, while 15
            // is not saved.
            if (uploadPresent > info.uploadRecordPresent + 5) {
                info.uploadRecordPresent = uploadPresent
                FileOssHelper.persistUploadInfo(info)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // Kind 3 and 4 targets are activities, and result must be an ActivityResult in both
        // branches; any other kind ignores the result.
        when (kind) {
            3 -> {
                val activity = target as PhoneGroupManagerActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val page = activity.mViewBind.page
                    page.refreshing()
                }
            }
            4 -> {
                val activity = target as PhoneNetCheckActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The returned selection arrives as a JSON array of PhoneInstance under
                    // phoneList; a missing or empty extra leaves the screen unchanged.
                    val stringExtra = activityResult.data?.getStringExtra("phoneList")
                    if (!stringExtra.isNullOrEmpty()) {
                        val list = GsonUtils.gson.fromJson<List<PhoneInstance>>(
                            stringExtra,
                            object : TypeToken<List<PhoneInstance>>() {}.type
                        )
                        val mViewBind = activity.mViewBind
                        val tvPhoneSelect = mViewBind.tvPhoneSelect
                        tvPhoneSelect.hide()
                        mViewBind.ivCheckStatus.isEnabled = true
                        // Only the first phone is used. For an empty array selectedPhone becomes
                        // null, the icon and name are filled from null values, and tvStart is
                        // disabled.
                        activity.selectedPhone = list.firstOrNull()
                        val ivIcon = mViewBind.ivIcon
                        ivIcon.show()
                        ViewFinder.loadGradeIcon(mViewBind.ivIcon, activity.selectedPhone?.gradeName)
                        UtilHelpers.setFormattedText(
                            arrayOf<Any?>(activity.selectedPhone?.userInstanceName, activity.selectedPhone?.id),
                            2,
                            "%s(%s)",
                            mViewBind.tvName
                        )
                        mViewBind.tvStart.isEnabled = list.isNotEmpty()
                    }
                }
            }
        }
    }
}
