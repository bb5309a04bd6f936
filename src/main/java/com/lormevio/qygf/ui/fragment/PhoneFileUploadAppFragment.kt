/*
 * Lists the apps installed on the device in a four-column grid, lets the user pick up to
 * maxFileCount of them within the cloud space's free size, and queues them for upload. The state
 * layout's refresh callback calls loadAppList. That load fills allAppList in the background, and
 * refreshAppList then filters it by the search text into the grid. Item taps update checkedList,
 * and notifyCheckList then recomputes chosenFileSize, which the next tap's space check reads. The
 * upload button stamps each checked item, hands the result of deepCopy to FileOssHelper, and
 * clears the selection. The host activity must be a PhoneFileUploadActivity, because its freeSize
 * is read through a cast.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.f_2
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.c_2
import com.drake.brv.utils.grid
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withMain
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.deepCopy
import com.lormevio.qygf.databinding.FragmentPhoneUploadBinding
import com.lormevio.qygf.databinding.ItemPhoneFileUploadAppBinding
import com.lormevio.qygf.ui.act.CLoudSpacePhoneFileUploadActivity
import com.lormevio.qygf.ui.act.PhoneFileUploadActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.UtilHelpers
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.FileOssHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneFileUploadAppFragment : BasicVBFragment<FragmentPhoneUploadBinding>() {

    /**
     * Holds the same AppInfo objects that the grid shows, so setting isChecked here also changes
     * what a cell draws when it is bound again.
     */
    private val checkedList: MutableList<AppInfo> = mutableListOf()
    /**
     * The full unfiltered result of the last load; each search filters from it.
     */
    private var allAppList: List<AppInfo> = mutableListOf()
    private var instanceCode: String = ""
    private var instanceName: String = ""
    private var phoneSupplierId: Int = 0
    private var maxFileCount: Int = 3
    /**
     * Keeps the permission dialog to at most one showing per fragment instance.
     */
    private var hasShownAppListPermissionGuide = false

    override fun initView(savedInstanceState: Bundle?) {
        instanceCode = c_2.H(arguments?.getString("params_key_phone_code"))
        instanceName = c_2.H(arguments?.getString("params_key_phone_name"))
        // The ?: 0 only applies when arguments is null; a missing key already reads as 0.
        phoneSupplierId = arguments?.getInt("params_key_phone_supplier_id") ?: 0
        // Returns before any view is set up if the fragment has no context.
        val context = context ?: return
        // Auto-install starts selected, so uploads send "1" unless the user turns it off.
        mViewBind.clAutoInstall.isSelected=true

        mViewBind.rvList.run {
            grid(4)
            setup {
                addType<AppInfo>(R.layout.item_phone_file_upload_app)
                onBind {
                    val binding = getBindingOrNull<ItemPhoneFileUploadAppBinding>() ?: return@onBind
                    val appInfo = getModel<AppInfo>()
                    binding.tvName.text = appInfo.apkName
                    f_2.R(binding.ivLogo, appInfo.apkIcon, designSizeToPx(18), 6)
                    binding.tvSize.text = appInfo.getApkSizeStr()
                    // Restores the highlight on every bind, because cells are recycled.
                    binding.clRoot.isSelected = appInfo.isChecked
                    binding.root.setOnClickListener {
                        appInfo.instanceCode = instanceCode
                        // 检查上传文件数量是否超过限制
                        if (!appInfo.isChecked && checkedList.size == maxFileCount) {
                            AppUtils.showToast("上传文件数量不能超过$maxFileCount" + "个")
                            return@setOnClickListener
                        }

                        // Looks for an unfinished queued upload with the same key and instance
                        // code.
                        val pendingUpload =
                            FileOssHelper.pendingUploads.find { it.key == appInfo.key && it.isUploadNotComplete() && appInfo.instanceCode == it.instanceCode }
                        //文件正在上传
                        if (pendingUpload != null) {
                            AppUtils.showToast("该文件正在上传中，请勿重复上传")
                            return@setOnClickListener
                        }
                        //文件大小是否超出可用空间
                        if (chosenFileSize + appInfo.apkSize > (activity as PhoneFileUploadActivity).freeSize
                            && !checkedList.contains(appInfo)
                        ) {
                            AppUtils.showToast("超出云空间剩余内存")
                            return@setOnClickListener
                        }
                        appInfo.pos = layoutPosition
                        appInfo.uploadStartTime = System.currentTimeMillis()
                        // Toggles only after every guard above has passed.
                        appInfo.isChecked = !appInfo.isChecked
                        binding.clRoot.isSelected = appInfo.isChecked
                        // An uncheck goes to remove, which does nothing if the item is absent.
                        if (appInfo.isChecked && !checkedList.contains(appInfo)) {
                            checkedList.add(appInfo)
                        } else {
                            checkedList.remove(appInfo)
                        }
                        // Must run after the list changes, so the next tap's size check sees the
                        // new total.
                        notifyCheckList()
                    }
                }

            }

        }
        mViewBind.rvList.isNestedScrollingEnabled = false

        // Calls refreshAppList with no argument, so the default reads the current text.
        mViewBind.etSearch.doAfterTextChanged {
            refreshAppList()
        }
        mViewBind.ivSearchClear.setOnClickListener {

            // Setting empty text fires doAfterTextChanged, which shows the full list again.
            mViewBind.etSearch.setText("")
        }
        mViewBind.tvUpload.setOnClick {
            if (checkedList.isEmpty()) {
                AppUtils.showToast("请先选择文件")
                return@setOnClick
            }

            // On mobile data the upload waits for the positive button; on other networks it starts
            // at once.
            if (AppUtils.isMobileConnected(context)) {
                DialogUtils.showConfirmDialog(
                    context,
                    R.drawable.ic_action_tip,
                    "温馨提示",
                    "正在使用非wifi网络，是否继续上传？",
                    positive = "使用流量上传",
                    positiveCallback = {
                        uploadList(context)
                    },
                )
            } else {
                uploadList(context)

            }
        }
        mViewBind.clAutoInstall.setOnClick {

            mViewBind.clAutoInstall.isSelected = !mViewBind.clAutoInstall.isSelected
        }
        // Loading the list happens only through this refresh callback; refreshAppList later
        // switches the layout to content or empty.
        mViewBind.state.onRefresh {
            checkAndLoadAppList()
        }.showLoading()

    }
    private fun checkAndLoadAppList() {
        loadAppList()
    }
    private fun clearCheckedList(){
        // Flags are reset before clear(), which would drop the references; notifyDataSetChanged
        // redraws visible cells as unselected.
        checkedList.forEach {
            it.isChecked=false
        }
        checkedList.clear()
        mViewBind.rvList.bindingAdapter.notifyDataSetChanged()
        notifyCheckList()
    }
    private fun loadAppList() {
        val context = context
        if (context != null) {
            scopeNetLife {
                withContext(Dispatchers.IO) {
                    val packageManager = context.packageManager
                    // Keyed by package name, so each package appears once, in first-insertion
                    // order.
                    val mergedApps = linkedMapOf<String, AppInfo>()
                    // Each source is wrapped on its own, so one failing still keeps the other's
                    // apps; failures are not shown to the user.
                    runCatching {
                        packageManager.getInstalledPackages(0).forEach { packageInfo ->
                            AppUtils.buildAppInfo(packageInfo, packageManager)?.let { appInfo ->
                                mergedApps[appInfo.packageName] = appInfo
                            }
                        }
                    }.onFailure { it.stackTraceToString() }

                    runCatching {
                        AppUtils.getInstalledAppInfos(packageManager).forEach { appInfo ->
                            mergedApps.putIfAbsent(appInfo.packageName, appInfo)
                        }
                    }.onFailure { it.stackTraceToString() }

                    val result = mergedApps.values.toList().toMutableList()
                    // Views and allAppList are only touched back on the main thread.
                    withMain {
                        allAppList = result
                        // Reapplies whatever search text is typed, so a reload keeps the current
                        // filter.
                        refreshAppList(mViewBind.etSearch.text?.toString().orEmpty())
                        showAppListPermissionGuideIfNeeded(context, result)
                    }
                }
            }
        }
    }
    fun refreshAppList(keyword: String = mViewBind.etSearch.text?.toString().orEmpty()) {
        // The match is a case-insensitive substring of apkName. Example: keyword "map" matching 2
        // of 40 apps shows "已安装 (2/40)".
        val filteredApps = if (keyword.isEmpty()) {
            allAppList
        } else {
            allAppList.filter { app -> app.apkName.contains(keyword, ignoreCase = true) }
        }
        mViewBind.rvList.setModels(filteredApps)
        if (filteredApps.isEmpty()) {
            mViewBind.state.showEmpty()
        } else {
            mViewBind.state.showContent()
        }
        mViewBind.tvTotalNum.text = if (keyword.isEmpty()) {
            "已安装 (${allAppList.size})"
        } else {
            "已安装 (${filteredApps.size}/${allAppList.size})"
        }
    }
    /**
     * Sum of apkSize over checkedList, valid as of the last notifyCheckList call.
     */
    private var chosenFileSize: Long = 0

    private fun notifyCheckList() {
        // Rebuilt from zero on every call, so adds and removes never drift. With no selection the
        // label is empty.
        chosenFileSize = 0L
        val fileCount =
            if (checkedList.isNotEmpty()) {
                checkedList.forEach {
                    chosenFileSize += it.apkSize
                }
                "%s/%s".format(
                    UtilHelpers.joinStrings("已选", AppUtils.formatFileSize(chosenFileSize)),
                    AppUtils.formatFileSize((activity as PhoneFileUploadActivity).freeSize),
                )
            } else
                ""
        mViewBind.tvTotalFileSize.text = fileCount
    }

    private fun showAppListPermissionGuideIfNeeded(context: Context, appList: List<AppInfo>) {
        // Continues only when the list has at most one entry and that entry is this app's own
        // package.
        if (hasShownAppListPermissionGuide || appList.size > 1) {
            return
        }

        // An empty list gives null, which never equals the package name, so no dialog is shown.
        val maybeSelfOnlyList = appList.singleOrNull()?.packageName == context.packageName
        if (!maybeSelfOnlyList) {
            return
        }

        // Set before showing, so later reloads do not open the dialog again.
        hasShownAppListPermissionGuide = true
        DialogUtils.showConfirmDialog(
            context,
            R.drawable.ic_action_tip,
            "温馨提示",
            "当前系统限制读取应用列表，请在应用权限中开启“读取应用列表”权限后返回刷新。",
            positive = "去设置",
            positiveCallback = {
                openAppSettings(context)
            }
        )
    }

    private fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI points the system details screen at this app.
            data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)
    }

    private fun uploadList(context: Context) {
        // The flag is "1" or "0" depending on whether clAutoInstall is selected at the time of the
        // tap.
        val isAutoInstall = if (mViewBind.clAutoInstall.isSelected) "1" else "0"
        // Fields are stamped before deepCopy runs, so the queued items are built from the updated
        // objects.
        checkedList.forEach {
            it.run {

                autoInstall = isAutoInstall
                instanceCode = this@PhoneFileUploadAppFragment.instanceCode
                instanceName = this@PhoneFileUploadAppFragment.instanceName
                supplierId=phoneSupplierId
            }
        }
        FileOssHelper.enqueueUploads(checkedList.map { it.deepCopy() }.toMutableList())
        context.startActivity(Intent(context, CLoudSpacePhoneFileUploadActivity::class.java))
        // Runs after enqueuing; it resets isChecked on the original objects and empties the
        // selection.
        clearCheckedList()
    }

    companion object
}
