/*
 * Carries a type code and four untyped values so one Runnable can do one of three screen updates,
 * and run casts the values back according to that code. Type 0 moves a finished upload from the
 * active list into the history list and refreshes both lists. Type 1 writes a network check
 * summary into the check activity's log once. Any other code shows a toast about controlled
 * devices, but only while the given SDK is still the active one.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.bindingAdapter
import com.nortetec.commonplaysdk.MultiSdk
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadStatusBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.showToast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PhoneActivityTask : Runnable {

    val taskType: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    /**
     * Builds a type 0 task; the history list is stored in second and the activity in third, which
     * is the order the casts in run expect.
     */
    constructor(list: ArrayList<*>, activity: PhoneFileUploadStatusActivity, list1: ArrayList<*>, info: UploadInfo) {
        taskType = 0
        first = list
        second = list1
        third = activity
        fourth = info
    }

    /**
     * The caller's i becomes the type code, so 1 selects the network log branch and any other
     * value except 0 selects the toast branch; 0 would make run cast the activity to an ArrayList.
     */
    constructor(activity: BasicActivity, o: Any, o1: Any, s: String, i: Int) {
        taskType = i
        first = activity
        second = o
        third = o1
        fourth = s
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val list = first as ArrayList<UploadInfo>
                val activity = third as PhoneFileUploadStatusActivity
                val list1 = second as ArrayList<UploadInfo>
                val info = fourth as UploadInfo
                // Removes every entry with the finished uploadId, so duplicates in the active list
                // are cleared as well.
                list.removeIf { uploadInfo -> uploadInfo.uploadId == info.uploadId }
                (activity.mViewBind as ActivityFileUploadStatusBinding).tvUploadTitle.text =
                    "正在上传(" + list.size + ")"
                // When the last active upload is removed, the empty placeholder is shown; this
                // branch never hides it again.
                if (list.size == 0) {
                    (activity.mViewBind as ActivityFileUploadStatusBinding).clListEmpty.show()
                }
                val existing = list1.find { uploadInfo -> uploadInfo.uploadId == info.uploadId }
                // Adds the upload to the front of history only if no entry with the same uploadId
                // is there, so running the task twice does not duplicate it.
                if (existing == null) {
                    list1.add(0, info)
                }
                (activity.mViewBind as ActivityFileUploadStatusBinding).tvUploadCompleteTitle.text =
                    "历史记录(" + list1.size + ")"
                (activity.mViewBind as ActivityFileUploadStatusBinding).rvList.bindingAdapter.notifyDataSetChanged()
                (activity.mViewBind as ActivityFileUploadStatusBinding).rvCompleteList.bindingAdapter.notifyDataSetChanged()
                // The item count is read after the notify calls; when history has entries its
                // empty placeholder is hidden, and this branch never shows it.
                if ((activity.mViewBind as ActivityFileUploadStatusBinding).rvCompleteList.bindingAdapter.itemCount > 0) {
                    (activity.mViewBind as ActivityFileUploadStatusBinding).clCompleteListEmpty.hide()
                }
            }
            1 -> {
                val activity = first as PhoneNetCheckActivity
                val s = second as String
                val s1 = third as String
                val s2 = fourth as String
                // checking works as a one-shot flag: the header with a day-only date, IP, s1 and
                // operator is written ahead of lastLogContent, then the flag is cleared so later
                // runs add nothing.
                if (activity.checking) {
                    activity.logBuilder.append(
                        "时间：" + SimpleDateFormat(
                            "yyyy.MM.dd",
                            Locale.getDefault()
                        ).format(Date()) + "\n"
                    ).append("IP：" + s + "\n").append(s1 + "\n")
                        .append("运营商：" + s2 + "\n\n").append(activity.lastLogContent)
                    activity.checking = false
                }
            }
            else -> {
                val activity = first as PhonePlayBdActivity
                val sdk = second as MultiSdk
                val list = third as List<*>
                val s = fourth as String
                // Results for an SDK that is no longer active are dropped; the text starts with
                // the list size, so three devices give 3 followed by the literal and s.
                if (activity.isActiveSdk(sdk)) {
                    showToast(activity.appendFirstNonEmpty(list.size.toString() + "台被控设备" + s, list))
                }
            }
        }
    }
}
