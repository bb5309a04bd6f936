/*
 * Serializes an UploadInfo to JSON and overwrites the file at the path from
 * FileOssHelper.getUploadPath. It creates the parent directories and the file when they are
 * missing. Nothing is written when the JSON is empty. Write failures are logged, not thrown.
 */
package com.lormevio.qygf.utils.helper

import android.text.TextUtils
import android.util.Log
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.utils.GsonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 把上传相关的信息去写入文件中
 */
private class UploadInfoWriter(private val uploadInfo: UploadInfo) {

    suspend operator fun invoke() {
        val uploadPath = FileOssHelper.getUploadPath(uploadInfo)
        // The absolute form keeps parentFile non-null for a relative path.
        var file: File? = File(uploadPath).absoluteFile
        val temp = GsonUtils.toJson2(uploadInfo)
        if (!TextUtils.isEmpty(temp)) {
            if (!file!!.exists()) {
                try {
                    if (!file.exists()) {
                        val parentFile: File = file.parentFile
                        if (!parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                    }
                } catch (e: IOException) {
                    Log.e("FileUtils", "", e)
                    // A failed creation leaves file null, so the write below throws; the error is
                    // logged there.
                    file = null
                }
            }
            var fos: FileOutputStream? = null
            try {
                // false opens the file in truncate mode, so old content is replaced rather than
                // appended.
                fos = FileOutputStream(file, false)
                // Kotlin's toByteArray encodes the JSON as UTF-8.
                fos.write(temp!!.toByteArray())
            } catch (e: Exception) {
                Log.e("FileUtils", "", e)
            } finally {
                try {
                    fos!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("FileUtils", "", e)
                }
            }
        }
    }
}
