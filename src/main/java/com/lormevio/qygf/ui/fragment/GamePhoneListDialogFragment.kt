/*
 * Bottom dialog that lists a user's cloud phones for one game and, on a tap, queues that game's
 * APK to be uploaded to the chosen phone. initView copies the given instances into an adapter list
 * bound to two row layouts, wires the close and record buttons, and gives each phone row a click
 * handler. A tap checks the game's download URL and refuses a second unfinished task for the same
 * file and phone found in FileOssHelper.pendingUploads. Otherwise it builds an AppInfo, persists
 * it, adds it to that shared list and opens PhoneFileUploadStatusActivity.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.ViewFinder
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.FragmentGameCloudPhoneListDialogBinding
import com.lormevio.qygf.databinding.ItemCloudPhoneBinding
import com.lormevio.qygf.databinding.ItemDialogListTitleBinding
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.fetchGameInstance
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.FileOssHelper
import java.util.UUID

/**
 * Because both arguments default to null, the class has a no-argument constructor, but the values
 * live only in these fields and not in the fragment arguments.
 */
class GamePhoneListDialogFragment(
    private var phoneInstanceList: List<PhoneInstance>? = null,
    private val gameDetailInfo: GameInfo? = null
) : BasicBottomDialogFragment<FragmentGameCloudPhoneListDialogBinding>() {

    /**
     * Typed Any so title strings and PhoneInstance rows can share one adapter list; as filled
     * below, it holds only the given instances.
     */
    private var phoneInstanceData = mutableListOf<Any>()

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no game, and closes.
        val gameDetailInfo = gameDetailInfo ?: return dismiss()
        // With a null or empty list nothing below runs: no rows are bound, and the close and
        // record buttons get no click handlers.
        if (!phoneInstanceList.isNullOrEmpty()) {
            phoneInstanceData.clear()
            // The non-empty check above is what the !! relies on; the list is copied so the
            // adapter gets its own mutable list.
            phoneInstanceData.addAll(phoneInstanceList!!)
            mViewBind.run {
                tvRecord.setOnClick {
                    context?.let { ctx ->
                        ctx.startActivity(Intent(ctx, PhoneFileUploadStatusActivity::class.java))
                    }
                }

                flClose.setOnClick {
                    dismiss()
                }

                rvList.linear().setup {
                    addType<PhoneInstance>(R.layout.item_cloud_phone)
                    addType<String>(R.layout.item_dialog_list_title)
                    // Each row is one of the two registered types, so only one binding lookup
                    // returns non-null and the other block is skipped.
                    onBind {
                        val titleBinding = getBindingOrNull<ItemDialogListTitleBinding>()
                        if (titleBinding != null) {
                            titleBinding.tvTitle.text = getModel<String>()
                        }
                        val itemBinding = getBindingOrNull<ItemCloudPhoneBinding>()
                        if (itemBinding != null) {
                            val phoneInstance = getModel<PhoneInstance>()
                            itemBinding.run {
                                tvName.text = phoneInstance.userInstanceName
                                ViewFinder.glideShow(
                                    itemBinding.ivIcon,
                                    phoneInstance
                                )
                                // An instance with id 12 shows as ID:12.
                                tvMsg.text = "ID:" + phoneInstance.id

                                root.setOnClick {
                                    // This call runs before any check, so it happens even when the
                                    // URL is empty or the upload is a duplicate.
                                    fetchGameInstance("4", gameDetailInfo.id)
                                    val fileUrl = gameDetailInfo.yunDownloadUrl
                                    if (fileUrl.isEmpty()) {
                                        AppUtils.showToast("游戏下载链接异常，无法上传~")
                                        return@setOnClick
                                    }
                                    val existingUpload =
                                        FileOssHelper.pendingUploads.firstOrNull {
                                            it.fileUrl == fileUrl && phoneInstance.instanceCode.equals(
                                                it.instanceCode
                                            ) && it.isTaskSyncNotComplete()
                                        }
                                    // 如果已存在相同的上传任务，则直接返回
                                    if (existingUpload != null) {
                                        AppUtils.showToast("游戏正在上传至该设备，请耐心等待~")
                                        return@setOnClick
                                    }

                                    // Holds exactly one AppInfo built from the game and the tapped
                                    // phone, so the emptiness check and the loop below run once.
                                    val appInfo1 = arrayListOf(AppInfo().apply {
                                        apkName = gameDetailInfo.name
                                        apkIconUrl = gameDetailInfo.gameIcon
                                        packageName = gameDetailInfo.androidPackageName
                                        versionName = gameDetailInfo.gameVersion
                                        uploadStartTime = System.currentTimeMillis()
                                        autoInstall = "1"
                                        instanceCode = phoneInstance.instanceCode
                                        instanceName = phoneInstance.userInstanceName
                                        fileType = "FILE_TYPE_APK"
                                        this.fileUrl = fileUrl
                                        md5 = gameDetailInfo.fileMd5
                                        uploadTotalSize = gameDetailInfo.fileSize
                                        supplierId = phoneInstance.supplierId
                                        fromLocalOrGame = true
                                    })

                                    if (appInfo1.isNotEmpty()) {
                                        for (uploadInfo in appInfo1) {
                                            uploadInfo.uploadTaskState = UploadState.COMPLETED
                                            // Each task gets a fresh random id before it is
                                            // persisted, so the stored record carries that id.
                                            uploadInfo.uploadId = UUID.randomUUID().toString()
                                            FileOssHelper.persistUploadInfo(uploadInfo)
                                        }
                                        // Added to the shared in-memory list after persisting;
                                        // this is the list the duplicate check above searches on
                                        // later taps.
                                        FileOssHelper.pendingUploads.addAll(appInfo1)
                                    }
                                    // Reached only after a new task has been queued; the earlier
                                    // returns just show a toast and leave the dialog open.
                                    context.startActivity(Intent(context, PhoneFileUploadStatusActivity::class.java))
                                }
                            }
                        }
                    }
                }.models = phoneInstanceData
            }
        }
    }

    override fun createObserver() {}
}
