/*
 * Card that shows a finished upload's icon, app or file name, instance name and completion time,
 * and listens for that upload's sync result. While the view is attached, its own listener is set
 * on the bound UploadInfo, and it is cleared again on detach. setData moves the listener from the
 * previous item to the new one. Each sync callback and each bind posts a status update to a
 * main-looper Handler instead of drawing it at once.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.support.v4.media.session.P
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.OnSyncListener
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.LayoutFileSyncBinding

class FileSyncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STATE) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Bound to the main looper, so posted status updates run on the UI thread whichever thread
     * invokes the listener.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val syncListener = object : OnSyncListener {
        override fun onSyncSuccess() = postSyncStatus()

        override fun onSyncFail() = postSyncStatus()
    }

    /**
     * Reads uploadInfo when the callback fires, so a view rebound to another item refreshes the
     * current item; nothing is posted while no data is set.
     */
    private fun postSyncStatus() {  uploadInfo?.run {
        handler.post {
            updateSyncStatus(this)
        }
    } }


    var uploadInfo:UploadInfo? = null


    private val binding: LayoutFileSyncBinding?

    init {
        binding = LayoutFileSyncBinding.inflate(LayoutInflater.from(context), this, true)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Data set after attach gets its listener in setData.
        uploadInfo?.run {
            syncListener = this@FileSyncView.syncListener
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadInfo?.run {
            syncListener = null
        }
    }

    fun setData(uploadInfo: UploadInfo) {
        if (isAttachedToWindow) {
            // Identity check: the old item's listener is cleared only if it still points at this
            // view, so an item already rebound to another card keeps that card's listener.
            if (this.uploadInfo?.syncListener === syncListener) this.uploadInfo?.syncListener = null
            uploadInfo.syncListener = syncListener
        }
        this.uploadInfo = uploadInfo

        binding?.let {
            // Only AppInfo and ImageInfo set the icon and name; any other UploadInfo leaves
            // whatever the previous bind showed there.
            if (uploadInfo is AppInfo) {
                it.ivIcon.P(uploadInfo.getAppIconResource())
                it.tvAppName.text = uploadInfo.apkName
            }else if (uploadInfo is ImageInfo) {
                it.ivIcon.P(uploadInfo.localFilePath)
                it.tvAppName.text = uploadInfo.fileName
            }
            it.tvInstanceName.text = uploadInfo.instanceName
            it.tvUploadCompleteTime.text = uploadInfo.uploadCompleteTimeStr

        }
        this.uploadInfo = uploadInfo

        // Reads this.uploadInfo when the post runs, so two quick setData calls both refresh the
        // latest item.
        handler.post {
            updateSyncStatus(this.uploadInfo)
        }
    }

    private fun updateSyncStatus(uploadInfo: UploadInfo?) {

    }

    companion object {
        private const val DEFAULT_STATE = 0x0
    }

}
