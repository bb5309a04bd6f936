/*
 * Row that shows one upload's icon, name, instance, size and version, plus a progress bar and a
 * status label and icon for its current upload state. While the view is attached, a
 * FileUploadListener created with this view is set on the bound UploadInfo and removed again on
 * detach; setData hands it from the old item to the new one. Every status redraw goes through
 * refreshStatus, which posts updateStatus to a main-looper Handler. updateStatus maps the item's
 * UploadState to a label, icon, progress value and size text, and setUploadStatusIcon loads the
 * icon through Glide, as an animated GIF for the syncing state.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.support.v4.media.session.P
import com.bumptech.glide.Glide
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.databinding.LayoutFileUploadBinding
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show

class FileUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STATE) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Main-looper handler, so status redraws posted from any thread touch the views on the UI
     * thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * One listener object per view, reused across every item this view is bound to.
     */
    private val uploadListener = FileUploadListener(this)

    @JvmField var uploadInfo:UploadInfo? = null


    @JvmField val binding: LayoutFileUploadBinding?

    init {
        binding = LayoutFileUploadBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    /**
     * The item is read when the post runs, not when it is queued, so a redraw after a rebind shows
     * the new item.
     */
    fun refreshStatus() {
        handler.post {
            updateStatus(uploadInfo)
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Data bound after attach gets its listener in setData.
        uploadInfo?.run {
            uploadListener = this@FileUploadView.uploadListener
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadInfo?.run {
            uploadListener = null
        }
    }

    /**
     * Texts are bound first, then the listener is moved, then the status is redrawn; the listener
     * swap compares against this.uploadInfo, so it must run before the field is replaced.
     */
    fun setData(uploadInfo: UploadInfo) {

        binding
            ?.let {
                it.tvInstanceName.text = uploadInfo.instanceName
                if (uploadInfo is AppInfo) {
                    it.ivIcon.P(uploadInfo.getAppIconResource())
                    it.tvAppName.text = uploadInfo.apkName
                    it.tvUploadSize.text = uploadInfo.uploadPresentSizeStr
                    // For example, versionName "1.2" shows as "V1.2".
                    it.tvVersionName.text = "V" + uploadInfo.versionName
                    it.vDivider.show()
                }else if (uploadInfo is ImageInfo) {
                    it.ivIcon.P(uploadInfo.localFilePath)
                    it.tvAppName.text = uploadInfo.fileName
                    // Images have no version, so the version text is blanked and the divider
                    // hidden; AppInfo reverses both, which matters when a recycled row switches
                    // type.
                    it.tvUploadSize.text = AppUtils.formatFileSize(uploadInfo.size)
                    it.tvVersionName.text = ""
                    it.vDivider.hide()
                }


        }

        if (isAttachedToWindow) {
            // The old upload may already be bound to another row, whose listener it keeps.
            if (this.uploadInfo?.uploadListener === uploadListener) this.uploadInfo?.uploadListener = null
            uploadInfo.uploadListener = uploadListener
        }
        this.uploadInfo = uploadInfo

        // A new dispatcher is set on every bind.
        binding?.ivUploadStatus?.setOnClickListener(ClickDispatcher(8, this))

        // Runs after this.uploadInfo is assigned, so the posted redraw reads the new item.
        refreshStatus()
    }


    /**
     * A null item or a state with no case here leaves the label empty and the icon unchanged; each
     * handled state also sets the bar and the size text.
     */
    private fun updateStatus(uploadInfo: UploadInfo?) {

        var status = ""
        var uploadStatusIcon = 0
        when (uploadInfo?.uploadTaskState) {
            // Waiting and preparing share one label and the wait icon, and show partial progress.
            UploadState.WAITING, UploadState.PREPARING -> {
                status = "等待中"
                uploadStatusIcon = R.drawable.ic_upload_status_wait
                binding?.run {
                    progressBar.progress = uploadInfo?.uploadPresent ?: 0
                    tvUploadSize.text = uploadInfo?.uploadPresentSizeStr
                }
            }
            // Paused and failed are drawn the same, with the pause icon and partial progress.
            UploadState.PAUSED, UploadState.FAILED -> {
                status = "已暂停"
                uploadStatusIcon = R.drawable.ic_upload_status_pause
                binding?.run {
                    progressBar.progress = uploadInfo?.uploadPresent ?: 0
                    tvUploadSize.text = uploadInfo?.uploadPresentSizeStr
                }
            }
            // Syncing and completed both mean the file is fully sent, so the bar is forced to 100
            // and the full size string is shown.
            UploadState.SYNCING, UploadState.COMPLETED -> {
                status = "正在同步"
                uploadStatusIcon = R.drawable.ic_upload_status_syncing2
                binding?.run {
                    progressBar.progress = 100
                    tvUploadSize.text = uploadInfo?.uploadPresentFullSizeStr
                }
            }                                                                                              //正在同步
            // A failed sync uses the pause icon but keeps the partial progress, unlike the syncing
            // case.
            UploadState.SYNC_FAILED -> {
                status = "同步失败"
                uploadStatusIcon = R.drawable.ic_upload_status_pause
                binding?.run {
                    progressBar.progress = uploadInfo?.uploadPresent ?: 0
                    tvUploadSize.text = uploadInfo?.uploadPresentSizeStr
                }
            }
            UploadState.PARSING -> {
                uploadStatusIcon = R.drawable.ic_upload_status_wait
                binding?.run {
                    progressBar.progress = uploadInfo?.uploadPresent ?: 0
                    tvUploadSize.text = uploadInfo?.uploadPresentSizeStr
                }
                status = "解析中"
            }
            UploadState.PARSING_ERROR -> {
                uploadStatusIcon = R.drawable.ic_upload_status_pause
                binding?.run {
                    progressBar.progress = uploadInfo?.uploadPresent ?: 0
                    tvUploadSize.text = uploadInfo?.uploadPresentSizeStr
                }
                status = "解析失败"
            }
            else -> {}
        }
        binding?.tvUploadStatus?.text = status
        // Zero means no case matched, so the icon from the last update stays.
        if (uploadStatusIcon != 0) {
            setUploadStatusIcon(uploadStatusIcon)

        }
    }


    /**
     * Public, so a caller can set an icon without a state change; the syncing drawable is the only
     * one loaded as a GIF.
     */
    fun setUploadStatusIcon(uploadStatusIcon:Int) {

        binding?.ivUploadStatus?.let {
            if (uploadStatusIcon == R.drawable.ic_upload_status_syncing2) {
                // The syncing icon is an animated GIF
                Glide.with(it).asGif().load(uploadStatusIcon).into(it)
            }else{
                // Clears any Glide load on this ImageView first; otherwise a GIF request from an
                // earlier syncing state could later replace the static icon.
                Glide.with(it).clear(it)
                it.setImageResource(uploadStatusIcon)
            }
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0x0
    }

}
