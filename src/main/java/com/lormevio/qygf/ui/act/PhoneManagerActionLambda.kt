/*
 * Runs the phone manager screen's callbacks, with the action chosen by mode. The selection list is
 * used for copying, as space-joined ids, and for saving remarks, as comma-joined instanceCodes.
 * Mode 3 stores keyword, and the default mode reads it back whenever a request is built. Mode 1
 * passes a mode 2 instance to the dialog, which receives the entered remark.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.copyToClipboard

/**
 * Callbacks of [PhoneManagerActivity].
 * mode 0: copy selection, 1: open remark dialog, 2: submit remark, 3: sort changed,
 * otherwise: add the sort query to a request.
 */
class PhoneManagerActionLambda(
    val activity: PhoneManagerActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                if (activity.selection.isEmpty()) {
                    AppUtils.showToast("请选择设备")
                } else {
                    // Ids are separated by single spaces; for example, ids 11 and 12 are copied as
                    // "11 12".
                    activity.copyToClipboard(activity.selection.joinToString(" ") { it.id })
                    AppUtils.showToast("复制成功")
                }
            }
            1 -> {
                if (activity.selection.isEmpty()) {
                    AppUtils.showToast("请选择设备")
                } else {
                    val modifyTips = activity.getString(R.string.phone_modify_name_tip)
                    DialogUtils.showModifyGroupDialog(
                        activity,
                        "请输入备注名",
                        "",
                        "请输入备注名称",
                        "修改",
                        modifyTips,
                        PhoneManagerActionLambda(activity, 2)
                    )
                }
            }
            2 -> {
                val remark = arg as String
                // Remarks are keyed by instanceCode, not id, joined with commas.
                val ids = activity.selection.joinToString(",") { it.instanceCode }
                // The save runs in a dialog-bound scope, and errors raised there go to the catch
                // handler instead of propagating.
                activity.scopeDialog { SaveInstanceNotesContinuation(activity, ids, remark)(this) }
                    .catch(CaseDispatchLambda(28))
            }
            3 -> {
                activity.keyword = arg as String
                // keyword is set before showLoading, so anything that call starts reads the new
                // value.
                activity.showLoading()
            }
            else -> {
                val request = arg as BodyRequest
                // An empty keyword adds no sort parameter to the request.
                if (activity.keyword.isNotEmpty()) {
                    request.addQuery("sort", activity.keyword)
                }
            }
        }
    }
}
