package com.lormevio.qygf.bean.upload

/**
 * Upload task states. The order matters: every state after SYNCING counts as finished, and a state
 * up to FAILED means the file itself is not uploaded yet.
 */
class UploadState {
    companion object {
        val WAITING = 0
        val PREPARING = 1
        val PARSING = 2
        val IN_PROGRESS = 3
        val PAUSED = 4
        val FAILED = 5
        val PARSING_ERROR = 6
        val COMPLETED = 7
        val SYNCING = 8
        val SYNC_COMPLETED = 9
        val SYNC_FAILED = 10
        val RECORD_COMPLETED = 11
        val CANCELED = 12
    }
}
