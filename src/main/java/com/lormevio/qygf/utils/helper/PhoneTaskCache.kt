package com.lormevio.qygf.utils.helper

/**
 * The screenshot snapshot and preview cache under the name most callers use; it is VideoTable.
 */
typealias PhoneTaskCache = VideoTable
