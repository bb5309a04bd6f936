package com.lormevio.qygf.bean.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException

/**
 * Told about each upload state change of one UploadInfo.
 */
interface OnUploadListener {
    fun onWaiting()

    fun onParsing()

    fun onParseFail()

    fun onProcess(currentSize: Long, totalSize: Long)

    fun onPause()

    fun onSuccess()

    fun onFail(clientException: ClientException?, serviceException: ServiceException?)

    fun onSyncing()

    fun onRecordSuccess()
}
