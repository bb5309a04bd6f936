package com.lormevio.qygf.bean.upload

/**
 * Told when the file of an UploadInfo has been synced into its cloud phone, or failed to.
 */
interface OnSyncListener {
    fun onSyncSuccess()

    fun onSyncFail()
}
