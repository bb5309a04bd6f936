package com.lormevio.qygf.ui.act

import com.drake.net.utils.withDefault

class CloudSpaceManagerLoader(private val activity: CloudSpacePhoneManagerActivity) {
    /**
     * Suspends until the background task has finished.
     */
    suspend operator fun invoke() {
        // Runs the manager's background work on the default dispatcher
        withDefault {
            CloudSpaceManagerBackgroundTask(activity).invoke(this)
        }
    }
}
