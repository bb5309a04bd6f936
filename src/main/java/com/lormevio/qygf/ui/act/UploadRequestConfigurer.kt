/*
 * Serves one UploadInfo in several roles, chosen by kind. Kinds 0 to 3 are predicates that match
 * another upload with the same uploadId. Kind 4 adds the query fields for pushing the uploaded
 * file to a phone instance. Other kinds add the fields for saving it as a cloud space file, and
 * both of these return Unit.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import java.util.Locale

/**
 * [kind] 0..3 match another upload by id, 4 fills the push-to-instance request,
 * any other value fills the cloud space file request.
 */
class UploadRequestConfigurer(private val info: UploadInfo, private val kind: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val other = arg as UploadInfo
                // The result is a Boolean boxed in Any, so callers must cast it.
                return other.uploadId == info.uploadId
            }
            1 -> {
                val other = arg as UploadInfo
                return other.uploadId == info.uploadId
            }
            2 -> {
                val other = arg as UploadInfo
                return other.uploadId == info.uploadId
            }
            3 -> {
                val other = arg as UploadInfo
                return other.uploadId == info.uploadId
            }
            4 -> {
                val request = arg as BodyRequest
                request.addQuery("file_url", info.fileUrl)
                request.addQuery("instance_id", info.instanceCode)
                // Locale.ROOT keeps the hash lowercase under any device locale, such as Turkish.
                request.addQuery("file_md5", info.md5.lowercase(Locale.ROOT))
                if (info.supplierId == 3) {
                    val uploadFileName = info.uploadFileName
                    // For supplier 3 the part after the last underscore is sent, so "123_game.apk"
                    // becomes "game.apk", and a name with no underscore is sent whole.
                    if (uploadFileName.split("_").isNotEmpty()) {
                        request.addQuery("file_name", uploadFileName.split("_").last())
                    } else {
                        request.addQuery("file_name", "${System.currentTimeMillis()}.apk")
                    }
                } else {
                    request.addQuery("file_name", info.uploadFileName)
                }
                // Only APKs carry the auto install and package fields, and only images get a
                // target folder.
                if (info.fileType == "FILE_TYPE_APK") {
                    request.addQuery("auto_install", info.autoInstall)
                    request.addQuery("file_package", info.key)
                }
                if (info.fileType == "FILE_TYPE_IMAGE") {
                    request.addQuery("customizeF_file_path", "Pictures")
                }
                return Unit
            }
            else -> {
                val request = arg as BodyRequest
                request.addQuery("file_name", info.uploadRecordName)
                request.addQuery("file_path", info.fileUrl)
                request.addQuery("file_size", info.uploadTotalSize)
                request.addQuery("file_md5", info.md5.lowercase(Locale.ROOT))
                // App uploads are sent as file type 1 with version, icon and package name, and
                // every other upload is sent as type 2.
                if (info is AppInfo) {
                    request.addQuery("file_type", "1")
                    request.addQuery("file_version", info.versionName)
                    request.addQuery("file_image", info.apkIconUrl)
                    request.addQuery("file_package_name", info.packageName)
                } else {
                    request.addQuery("file_type", "2")
                }
                return Unit
            }
        }
    }
}
