/*
 * Holds one cloud-space file entry decoded from JSON with snake_case keys, plus `var` fields that
 * callers can change after decoding, unlike the `val` fields.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes; unannotated properties such
 * as `taskIds` use their Kotlin names as keys.
 */
@Serializable
data class CloudSpaceFileRecord(
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("file_image")
    val fileImage: String = "",
    @SerialName("file_md5")
    val fileMd5: String = "",
    @SerialName("file_name")
    val fileName: String = "",
    @SerialName("file_path")
    val filePath: String = "",
    @SerialName("file_size")
    val fileSize: String = "",
    @SerialName("file_type")
    val fileType: String = "",
    @SerialName("file_version")
    val fileVersion: String = "",
    @SerialName("file_package_name")
    val filePackageName: String = "",
    val id: String = "",
    val remake: String = "",
    val status: String = "",
    var fileInstallStatus: Int = 0,
    var taskId: String = "",
    var taskIds: MutableList<String> = mutableListOf(),
    var hasInstallFailed: Boolean = false,
    var isChecked: Boolean = false,
) {
    fun isAppFile(): Boolean {
        // Compares text exactly: only "1" is true, so "01" or the empty default gives false.
        return fileType == "1"
    }
}
