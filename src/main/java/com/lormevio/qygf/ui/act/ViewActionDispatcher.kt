/*
 * Serves as a listener for four callback interfaces; which callback fires decides what target and
 * payload must be. SDK result and native exception callbacks go to PlayControlManager with target
 * and payload cast to the types it needs. Banner clicks branch on type, and the switch callback
 * updates permission settings for one instance code. A dispatcher built with the wrong objects
 * throws ClassCastException on its first cast.
 */
package com.lormevio.qygf.ui.act

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.View
import com.drake.brv.utils.models
import com.luck.picture.lib.basic.PictureSelectionPreviewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.ui.act.setting.PhonePermissionDetailActivity
import com.lormevio.qygf.utils.imageEngine
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.UrlRouter
import com.smart.base.PlayDataListener
import com.smart.base.ResultCallback
import com.smart.play.PlayControlManager
import com.smart.webrtc.SdkHandlerException
import com.zhpan.bannerview.BannerViewPager
import com.suke.widget.SwitchButton

class ViewActionDispatcher(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : BannerViewPager.OnPageClickListener,
    SwitchButton.OnCheckedChangeListener,
    ResultCallback,
    SdkHandlerException.WebrtcException {

    /**
     * target must be the Application and payload the callback that receives the result.
     */
    override fun onResult(code: Int, message: String?) {
        PlayControlManager.notifyResult(
            target as Application,
            payload as ResultCallback,
            code,
            message
        )
    }

    /**
     * In every branch target must be a BannerViewPager, and type picks what the click does; other
     * types ignore the click.
     */
    override fun onPageClick(view: View?, position: Int) {
        val banner = target as BannerViewPager<*>
        when (type) {
            0 -> {
                // Payload holds image URLs; each one becomes a network LocalMedia, and the preview
                // opens at the clicked position.
                val list = payload as ArrayList<String>
                //点击大图
                val selector = PictureSelector.create(banner.context as Activity)
                val previewModel = PictureSelectionPreviewModel(selector)
                previewModel.setImageEngine(imageEngine)
                previewModel.startActivityPreview(position, false, ArrayList(list.map { LocalMedia.generateHttpAsLocalMedia(it) }))
            }

            1 -> {
                val activity = payload as ToolsMallActivity
                // The bounds check skips a position past the banner data, so position 3 with 3
                // items does nothing.
                if (!banner.data.isEmpty() && position < banner.data.size) {
                    val info = banner.data[position] as BannerInfo
                    UrlRouter.openUrl(activity, info.url, info.name)
                }
            }
        }
    }

    /**
     * target must be the PlayControlManager and payload the data listener to notify.
     */
    override fun jniCallJavaException(e: Exception?, message: String?) {
        PlayControlManager.notifyJniException(
            target as PlayControlManager,
            payload as PlayDataListener,
            e,
            message
        )
    }

    override fun onCheckedChanged(view: SwitchButton?, checked: Boolean) {
        val activity = target as PhonePermissionDetailActivity
        val instanceCode = payload as String
        // Switching off clears every item's selection, refreshes the list, and stores no
        // permission types and an empty disabled list for this code.
        if (!checked) {
            activity.permissionItems.forEach { it.isSelected = false }
            activity.mViewBind.rvList.models = activity.permissionItems
            PhoneConfigHelper.setPermissionTypeList(null, instanceCode)
            PhoneConfigHelper.setDisabledList(instanceCode, emptyList())
        } else {
            // When switching on, items are reset only if the helper reports this code as disabled;
            // otherwise nothing changes.
            val wasDisabledByUser = PhoneConfigHelper.isPermissionDisabled(instanceCode)
            Log.e("PhonePermissionDetailActivity", "wasDisabledByUser = $wasDisabledByUser")
            if (wasDisabledByUser) {
                activity.permissionItems.forEach {
                    // Every item gets the same value: true for the mic and camera codes, false for
                    // any other.
                    it.isSelected = when (instanceCode) {
                        "params_phone_permission_mic" -> true
                        "params_phone_permission_camera" -> true
                        "params_phone_permission_sensor_gravity" -> false
                        else -> false
                    }
                }
                // The saved list therefore holds all item codes for mic or camera, and is empty
                // otherwise.
                val selectedInstanceCodes =
                    activity.permissionItems.filter { it.isSelected }.map { it.instanceCode }
                PhoneConfigHelper.setPermissionTypeList(selectedInstanceCodes, instanceCode)
                PhoneConfigHelper.setDisabledList(instanceCode, emptyList())
                activity.mViewBind.rvList.models = activity.permissionItems
            }
        }
    }
}
