package com.lormevio.qygf.utils.helper

/**
 * Why a phone list refreshes, under the name the page loaders use; it is ScreenRefreshReason.
 */
typealias PhoneListRefreshReason = ScreenRefreshReason
