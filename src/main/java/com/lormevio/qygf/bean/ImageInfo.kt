/*
 * Describes a local image as an upload item, feeding its path and file name into the inherited
 * upload properties; the name also serves as key and record name.
 */
package com.lormevio.qygf.bean

import com.luck.picture.lib.entity.LocalMedia
import com.lormevio.qygf.bean.upload.UploadInfo

data class ImageInfo(
    val localFilePath: String = "", // *本地文件目录
    val fileName: String = "",      // *文件名
    val size: Long = 0                 // 文件大小
) : UploadInfo() {

    override val filePath: String get() = localFilePath

    override val uploadFileName: String get() = fileName

    override val key: String get() = fileName

    override val uploadRecordName: String get() = fileName

    companion object {
        /**
         * Fills the inherited upload fields after construction, because the constructor takes only
         * path, name and size.
         */
        fun newFromMedia(media: LocalMedia, instanceCode: String, instanceName: String): ImageInfo {
            val imageInfo = ImageInfo(media.realPath, media.fileName, media.size)
            imageInfo.instanceCode = instanceCode
            imageInfo.instanceName = instanceName
            imageInfo.fileType = "FILE_TYPE_IMAGE"
            imageInfo.uploadTotalSize = imageInfo.size
            // The media's customData must parse as a Long, or toLong throws NumberFormatException.
            imageInfo.uploadStartTime = media.customData.toLong()
            return imageInfo
        }
    }
}
