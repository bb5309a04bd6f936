package com.lormevio.qygf.bean

import com.luck.picture.lib.entity.LocalMedia
import com.lormevio.qygf.bean.upload.UploadInfo

data class ImageInfo(
    val localFilePath: String = "", // *本地文件目录
    val fileName: String = "",      // *文件名
    val size: Long = 0                 // 文件大小
) : UploadInfo() {

    override fun getFilePath(): String = localFilePath

    override fun getUploadFileName(): String = fileName

    /**
     * The file name also serves as the key, so two images with one name share a key.
     */
    override fun getKey(): String = fileName

    override fun getUploadRecordName(): String = fileName

    companion object {
        fun newFromMedia(media: LocalMedia, instanceCode: String, instanceName: String): ImageInfo {
            val imageInfo = ImageInfo(media.realPath, media.fileName, media.size)
            imageInfo.instanceCode = instanceCode
            imageInfo.instanceName = instanceName
            imageInfo.fileType = "FILE_TYPE_IMAGE"
            imageInfo.uploadTotalSize = imageInfo.size
            // customData must hold a numeric string, otherwise toLong throws
            // NumberFormatException.
            imageInfo.uploadStartTime = media.customData.toLong()
            return imageInfo
        }
    }
}
