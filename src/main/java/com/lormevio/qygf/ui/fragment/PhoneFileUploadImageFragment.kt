/*
 * Hosts an embedded image picker that allows at most three selections and keeps them within the
 * cloud space still free on the host activity, then hands the chosen images to an upload queue.
 * Each tap in the picker goes through the select filter, which may block the tap and otherwise
 * toggles the item in checkedList via processAddGenerate. notifyCheckList then recomputes
 * chosenFileSize, the size label and the upload button's enabled state. isOverQuota reads
 * chosenFileSize, so the total must be refreshed after every change to checkedList. Tapping upload
 * turns the checked media into ImageInfo items tagged with the instance code and name, enqueues
 * them and opens the upload progress screen.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.c_2
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.databinding.FragmentPhoneUploadImageBinding
import com.lormevio.qygf.ui.act.CLoudSpacePhoneFileUploadActivity
import com.lormevio.qygf.ui.act.PhoneFileUploadActivity
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.AppUtils.formatFileSize
import com.lormevio.qygf.utils.imageEngine
import com.lormevio.qygf.utils.AppUtils.isMobileConnected
import com.lormevio.qygf.utils.showToast
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.FileOssHelper
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.LinkedList

/**
 * 手机本地文件上传的图片选择
 */
class PhoneFileUploadImageFragment : BasicVBFragment<FragmentPhoneUploadImageBinding>() {

    /**
     * Filled from the fragment arguments in initView and copied into every ImageInfo built for
     * upload.
     */
    private var instanceCode = ""
    private var instanceName = ""

    override fun initView(savedInstanceState: Bundle?) {
        instanceCode = c_2.H(arguments?.getString("params_key_phone_code"))
        instanceName = c_2.H(arguments?.getString("params_key_phone_name"))

        val pictureParameterStyle = PictureSelectorStyle()
        val mPictureParameterStyle = TitleBarStyle()
        mPictureParameterStyle.setHideTitleBar(true)
        val selectorImageLoad = BottomNavBarStyle()
        selectorImageLoad.setBottomNarBarHeight(1)
        val titleBarParameter = SelectMainStyle()
        titleBarParameter.setMainListBackgroundColor(R.color.white)
        titleBarParameter.setSelectBackground(R.drawable.selector_image_checkbox_selector)
        pictureParameterStyle.setSelectMainStyle(titleBarParameter)
        pictureParameterStyle.setTitleBarStyle(mPictureParameterStyle)
        pictureParameterStyle.setBottomBarStyle(selectorImageLoad)
        // Stays disabled until notifyCheckList sees a non-empty selection.
        mViewBind.llUpload.isEnabled = false

        val reference = SoftReference<Activity>(activity)
        SoftReference(this)
        val selectorConfig = SelectorConfig()
        SelectorProviders.getInstance().addSelectorConfigQueue(selectorConfig)
        selectorConfig.chooseMode = SelectMimeType.ofImage()
        selectorConfig.maxVideoSelectNum = selectorConfig.maxVideoSelectNum
        selectorConfig.isDisplayCamera = false
        selectorConfig.isEnablePreviewImage = false
        selectorConfig.requestedOrientation = 1
        selectorConfig.selectorStyle = pictureParameterStyle
        selectorConfig.imageEngine = imageEngine
        // Throws if the fragment has already lost its activity, so initView must run while
        // attached.
        val pickerActivity = reference.get() ?: throw NullPointerException("Activity cannot be null")
        // The host activity must implement IBridgePictureBehavior, or setup stops here with an
        // exception.
        if (pickerActivity !is IBridgePictureBehavior) {
            throw NullPointerException("Use only build PictureSelectorFragment,Activity or Fragment interface needs to be implemented "
                    + IBridgePictureBehavior::class.java)
        }
        selectorConfig.isResultListenerBack = false
        selectorConfig.isActivityResultBack = true
        selectorConfig.onResultCallListener = null
        val fragment = PictureSelectorFragment()
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, fragment.fragmentTag)
            .addToBackStack(fragment.fragmentTag)
            .commitAllowingStateLoss()
        SelectorProviders.getInstance().selectorConfig.maxSelectNum = 3
        // The limit-tip callback returns the same quota result that the filter uses.
        SelectorProviders.getInstance().selectorConfig.onSelectLimitTipsListener = OnSelectLimitTipsListener { _, media, _, _ ->
            isOverQuota(media)
        }
        // Returning true blocks the tap and false lets it through; checkedList is updated only on
        // the final path. Items are matched by realPath, so a second LocalMedia object for the
        // same file counts as already chosen.
        SelectorProviders.getInstance().selectorConfig.onSelectFilterListener = OnSelectFilterListener { media ->
            // 已选满3项时，只允许操作已选中的文件
            if (checkedList.size == 3 && checkedList.firstOrNull { media.realPath == it.realPath } == null) {
                return@OnSelectFilterListener false
            }
            // Only newly added files are checked against the quota, so deselecting is never
            // blocked. Example: with 80 MB chosen and 100 MB free, a 30 MB file gives 110 > 100
            // and is rejected with a toast.
            if (checkedList.firstOrNull { media.realPath == it.realPath } == null && isOverQuota(media)) {
                showToast("超出云空间剩余内存")
                return@OnSelectFilterListener true
            }
            processAddGenerate(media)
            false
        }
        context?.apply {
            mViewBind.llUpload.setOnClick({
                if (checkedList.isEmpty()) {
                    showToast("请先选择文件")
                    return@setOnClick
                }

                // On mobile data the upload runs only if the user confirms the dialog.
                if (isMobileConnected(this)) {
                    DialogUtils.showConfirmDialog(this, R.drawable.ic_action_tip,
                        "温馨提示",
                        "正在使用非wifi网络，是否继续上传？",
                        positive = "使用流量上传") {

                        uploadImageList(this)

                    }
                } else {
                    uploadImageList(this)
                }

            })
        }
    }

    /**
     * The total is summed again from scratch on every call, so removals never leave a stale value;
     * two files of 1,500,000 and 500,000 bytes give 2,000,000 bytes for formatFileSize.
     */
    private fun notifyCheckList() {
        val sizeText: String
        if (checkedList.isNotEmpty()) {
            chosenFileSize = 0L
            for (media in checkedList) {
                chosenFileSize += media.size
            }
            val fileSizeDisplay = formatFileSize(chosenFileSize)
            sizeText = " (已选${checkedList.size}项 共${fileSizeDisplay})"
        } else {
            chosenFileSize = 0L
            sizeText = ""
        }
        mViewBind.tvSize.setText(sizeText)
        mViewBind.llUpload.isEnabled = checkedList.isNotEmpty()
    }

    private fun uploadImageList(context: Context) {
        val files = ArrayList(checkedList.map { itLocal ->
            ImageInfo.newFromMedia(itLocal, instanceCode, instanceName)
        })
        FileOssHelper.enqueueUploads(files)
        // The selection is not cleared after enqueueing, so returning and tapping upload again
        // queues the same files again.
        context.startActivity(Intent(context, CLoudSpacePhoneFileUploadActivity::class.java))
    }

    /**
     * 校验选中文件是否超出云空间剩余内存
     */
    private fun isOverQuota(localMedia: LocalMedia?): Boolean {
        localMedia ?: return false
        // The host must be a PhoneFileUploadActivity or the cast throws. The test is strictly
        // greater, so a selection that exactly fills the free space is allowed.
        val uploadLimit = (activity as PhoneFileUploadActivity).freeSize
        return chosenFileSize + localMedia.size > uploadLimit
    }

    /*切换文件的选中状态并刷新已选信息*/
    private fun processAddGenerate(it: LocalMedia) {
        when {
            // When isChecked is set the file is always removed; otherwise its membership in checkedList is
            // toggled.
            it.isChecked -> {
                // remove and contains use LocalMedia equality, unlike the realPath matching in the
                // filter listener.
                checkedList.remove(it)
            }
            !checkedList.contains(it) -> {
                checkedList.add(it)
            }
            else -> {
                checkedList.remove(it)
            }
        }
        // Every toggle stamps the item with the current time in milliseconds as text.
        val curr = System.currentTimeMillis().toString()
        it.customData = curr
        notifyCheckList()
    }

    /**
     * Holds the items in the order they were picked and is the single source for both the size
     * total and the upload list.
     */
    private var checkedList: MutableList<LocalMedia> = ArrayList()

    /**
     * Byte total of checkedList; it is correct only after notifyCheckList has run.
     */
    private var chosenFileSize: Long = 0

    companion object
}
