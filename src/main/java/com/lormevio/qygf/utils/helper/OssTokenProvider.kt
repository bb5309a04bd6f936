/*
 * Gives the OSS SDK temporary credentials by posting to the server's upload endpoint each time a
 * token is asked for, and returns null on failure.
 */
package com.lormevio.qygf.utils.helper

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.drake.net.Net
import com.lormevio.qygf.bean.OssCredentialInfo
import com.lormevio.qygf.utils.AppUtils

class OssTokenProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        return try {
            // The request runs synchronously on the calling thread.
            val res = Net.post("upload/get-upload-data").execute<OssCredentialInfo>()
            OSSFederationToken(
                res.accessKeyId, res.accessKeySecret,
                res.securityToken, res.expiration
            )
        } catch (e: Exception) {
            e.message
            AppUtils.showToast("获取上传授权信息失败[${e.message}]")
            // After a failure the user sees a toast, and no token is returned for this request.
            null
        }
    }
}
