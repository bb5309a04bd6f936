package com.lormevio.qygf.utils

/**
 * The app's JSON helper under the other name some callers use; it is GsonUtils.
 */
typealias JsonUtils = GsonUtils
