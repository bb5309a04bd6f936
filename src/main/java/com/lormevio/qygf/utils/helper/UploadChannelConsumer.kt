/*
 * Takes the single pending screenshot request each time a value arrives on the retry channel, and
 * ignores the value itself.
 */
package com.lormevio.qygf.utils.helper

class UploadChannelConsumer() {
    suspend fun consume() {
        for (delay in PhoneScreenshotRepo.retryChannel) {
            val request = PhoneScreenshotRepo.pendingRequest
            if (request != null) {
                // The request is cleared before it is processed, so it is handled only once.
                PhoneScreenshotRepo.pendingRequest = null
                PhoneScreenshotRepo.processRequest(request)
            }
        }
    }
}
