package app.ui.listener

import accessibility.TouchExplorationListener
import accessibility.ViewCommand
import accessibility.ViewCommandArguments
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.ViewFinder
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import collections.ListUtils
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.drake.net.utils.scopeDialog
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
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
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeFragment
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
import endicon.ClipBoardDialogState
import inputmethod.ErrorListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import receivecontent.PlatformContentInfoBuilder
import toggle.OnToggleListener
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoBuilderImpl
import viewcompat.ViewCompatState
import viewcompat.ViewPostHelper

/**
 * Shared callback object; [kind] selects which target and branch handle each call.
 */
class DispatchListener(
    val kind: Int,
    val target: Any
) : TouchExplorationListener, EventListener.Factory, ActivityResultCallback<Any?>, CustomInterface, OnToggleListener,
    OSSProgressCallback<ResumableUploadRequest>, VideoFrame.HardDecodeErrorListener, ViewCommand {

    /**
     * Forwards the hardware decode error code and message to the PlayControlManager held in
     * target.
     */
    override fun play(i: Int, str: String?) {
        PlayControlManager.onHardDecodeError(target as PlayControlManager, i, str)
    }

    fun onCommitContent(
        p0: ErrorListener,
        p1: Int,
        p2: Bundle?
    ): Boolean {
        // The target must be an AppCompatEditText, or this cast throws.
        val editText = target as AppCompatEditText
        var extras = p2
        val sdkInt = Build.VERSION.SDK_INT
        // flag 1: the IME grants read permission on the content URI
        if (sdkInt >= 25 && (p1 and 1) != 0) {
            try {
                // Permission on the content must be granted before the content is read; if the
                // request fails, returning false tells the IME the insert was refused.
                p0.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = p0.impl.contentInfo() as Parcelable
            // Copies the caller's extras (or starts an empty Bundle when null) so the added
            // content info does not change the bundle the IME passed in.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = p0.impl
        val data = ClipData(impl.description(), ClipData.Item(impl.contentUri()))
        // source 2: the content comes from the input method
        val builder: ContentInfoBuilder
        // From API 31 the platform builder is used; older versions fill the compat builder's
        // fields directly, with the same clip and source 2.
        if (sdkInt >= 31) {
            builder = PlatformContentInfoBuilder(data, 2)
        } else {
            val compatBuilder = ContentInfoBuilderImpl()
            builder = compatBuilder
            compatBuilder.clip = data
            compatBuilder.source = 2
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        // Reports success only when the call returns null.
        return ViewCompatState.performReceiveContent(editText, builder.build()) == null
    }

    override fun onToggled(checked: Boolean) {
        // Kind 6 expects a MineSettingActivity target; any other kind expects a
        // PhoneSettingActivity.
        when (kind) {
            6 -> {
                val activity = target as MineSettingActivity
                // The saved status and the success message both follow the new switch state.
                val status = if (checked) "status_true" else "status_false"
                val message = if (checked) "\u5f00\u542f\u6210\u529f" else "\u5173\u95ed\u6210\u529f"
                activity.scopeDialog(block = SaveUserDataAction(message, status, null))
                    .catch(LoginFunctionDispatcher(9))
            }
            else -> {
                val activity: Activity = target as PhoneSettingActivity
                // The switch is stored first because protocolMode below is read back from this
                // same key: 1 when on, 2 when off.
                PhoneConfigHelper.putBoolean("params_phone_config_switch_protocol_model", checked)
                val application = activity.application
                // Without an application there is nothing to reload the SDK with, so only the
                // stored setting changes.
                if (application != null) {
                    val map = HashMap<String, Any>()
                    map["loadCallback"] = SdkLoadListener()
                    map["protocolMode"] =
                        if (PhoneConfigHelper.getBoolean("params_phone_config_switch_protocol_model", false)) 1 else 2
                    // Load failures are caught and printed so the toggle callback never throws.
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

    override fun create(call: Call): EventListener {
        // Each call gets its listener from the single EventListener held in target.
        return Util.listenerFor(target as EventListener, call)
    }

    fun hideMask(bundle: Bundle) {
        val activity = target as CloudSpacePhoneManagerActivity
        val vMask = activity.mViewBind.vMask
        // Hides the mask view; the bundle argument is not read.
        vMask.hide()
    }

    override fun onClick(context: Context?) {
        (target as LoginOneKeyActivity).authHelper().quitLoginPage()
    }

    override fun onProgress(request: ResumableUploadRequest?, currentSize: Long, totalSize: Long) {
        val info = target as UploadInfo
        val uploadTaskState = info.uploadTaskState
        // Canceled uploads ignore progress that arrives late, so the state is not flipped back to
        // IN_PROGRESS.
        if (uploadTaskState != UploadState.CANCELED) {
            info.uploadProcess = currentSize
            info.uploadTotalSize = totalSize
            info.uploadTaskState = UploadState.IN_PROGRESS
            FileOssHelper.notifyUploadChanged(info, null, null)
            val uploadPresent = info.uploadPresent
            // The record is saved only after the percentage moves more than 5 past the last saved
            // value, e.g. last saved at 10, the next save happens above 15.
            if (uploadPresent > info.uploadRecordPresent + 5) {
                info.uploadRecordPresent = uploadPresent
                FileOssHelper.saveUploadRecord(info)
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        // Kind 0 expects a SearchBar target; any other kind expects a ClipBoardDialogState.
        when (kind) {
            0 -> {
                val view: View = target as SearchBar
                view.isFocusableInTouchMode = enabled
            }
            else -> {
                val delegate = target as ClipBoardDialogState
                val textView = delegate.textView
                // Accessibility importance is only changed when the text view exists and its
                // inputType is 0.
                if (textView != null && textView.inputType == 0) {
                    // 2 hides the icon from accessibility while touch exploration is on, 1 shows it
                    ViewPostHelper.setImportantForAccessibility(delegate.iconView, if (enabled) 2 else 1)
                }
            }
        }
    }

    override fun perform(view: View?, arguments: ViewCommandArguments?): Boolean {
        return (target as BottomSheetDragHandleView).toggleBottomSheet()
    }

    override fun onActivityResult(result: Any?) {
        // Kind 3 and 4 targets are activities; any other kind is a PhoneAuthorizeFragment, and
        // result must be an ActivityResult in every branch.
        when (kind) {
            3 -> {
                val activity = target as PhoneGroupManagerActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val page = activity.mViewBind.page
                    // The group list is refreshed only when the launched screen returns RESULT_OK.
                    page.refreshing()
                }
            }
            4 -> {
                val activity = target as PhoneNetCheckActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val stringExtra = activityResult.data?.getStringExtra("phoneList")
                    // A missing or empty phoneList extra leaves the current selection unchanged.
                    if (!stringExtra.isNullOrEmpty()) {
                        val list = GsonUtils.gson.fromJson<List<PhoneInstance>>(
                            stringExtra,
                            object : TypeToken<List<PhoneInstance>>() {}.type
                        )
                        val mViewBind = activity.mViewBind
                        val tvPhoneSelect = mViewBind.tvPhoneSelect
                        tvPhoneSelect.hide()
                        mViewBind.ivCheckStatus.isEnabled = true
                        // Only the first phone in the returned list becomes the selection.
                        activity.selectedPhone = ListUtils.firstItem(list)
                        val ivIcon = mViewBind.ivIcon
                        ivIcon.show()
                        ViewFinder.loadGradeIcon(mViewBind.ivIcon, activity.selectedPhone?.gradeName)
                        // Shows the selected phone as "name(id)", e.g. name A and id 7 give
                        // "A(7)".
                        UtilHelpers.setFormattedText(
                            arrayOf<Any?>(activity.selectedPhone?.userInstanceName, activity.selectedPhone?.id),
                            2,
                            "%s(%s)",
                            mViewBind.tvName
                        )
                        // Start stays disabled when the parsed list is empty.
                        mViewBind.tvStart.isEnabled = list.isNotEmpty()
                    }
                }
            }
            else -> PhoneAuthorizeFragment.onStartCloudPhoneResult(
                target as PhoneAuthorizeFragment,
                result as ActivityResult
            )
        }
    }
}
