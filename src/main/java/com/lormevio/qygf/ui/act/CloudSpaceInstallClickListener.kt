/*
 * Handles taps on the cloud-space phone manager screen. Mode 0 opens a popup of the activity's
 * status options anchored to the status question view, and any other mode sends the intent's file
 * record to the selected phone instances. Selected instances are set to status 3 and the whole
 * list is redrawn, so a later tap refuses to enqueue them again while any selected device still
 * shows that status.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.UploadQueue
import com.lormevio.qygf.utils.ext.designSizeToPx

class CloudSpaceInstallClickListener(
    val activity: CloudSpacePhoneManagerActivity,
    val binding: ActivityPhoneManagerForFileBinding,
    val mode: Int,
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                activity.showPopupMenu(
                    2,
                    binding.tvListStatusQuestion,
                    designSizeToPx(80), 0,
                    activity.statusOptions
                )
            }
            else -> {

                // The selection is read from the isSelected flags on activity.fileList, and the
                // cast treats every element as a PhoneInstance.
                val list = (activity.fileList as Iterable<PhoneInstance>).filter { it.isSelected }
                if (list.isEmpty()) {
                    AppUtils.showToast("请先选择设备!")
                    return
                }

                // This listener writes status 3 itself, so a repeat tap on a selection that is
                // still being processed is rejected here.
                if (list.any { it.fileInstallStatus == 3 }) {
                    AppUtils.showToast(activity.getString(R.string.tip_installing))
                    return
                }

                // If the intent carries no file record, nothing is enqueued and no toast or state
                // change follows.
                CloudSpacePhoneManagerActivity.getFileRecord(activity.intent)
                    ?.let { activityListModel ->

                        UploadQueue.enqueueUpload(
                            activityListModel,
                            ArrayList(list.map { it.instanceCode }),
                            activity,
                            null
                        )

                        binding.tvInstall.setBackgroundResource(R.drawable.ic_cloud_space_installing_bg)
                        // isAppFile() picks the label: the installing text for app files and the
                        // uploading text for anything else.
                        binding.tvInstall.text = if (activityListModel.isAppFile()) {
                            "安装中"
                        } else "上传中"
                        binding.tvInstall.setTextColor(
                            activity.getColor(R.color.black)
                        )

                        list.forEach {
                            it.fileInstallStatus = 3
                        }
                        // The whole range is refreshed because selected rows can sit anywhere in
                        // the list.
                        binding.rvList.bindingAdapter.notifyItemRangeChanged(
                            0,
                            binding.rvList.mutable.size
                        )
                    }
            }
        }
    }

}
