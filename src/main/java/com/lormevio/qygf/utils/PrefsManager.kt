package com.lormevio.qygf.utils

/**
 * The app's preferences store under the name most callers use; it is SpHelper.
 */
typealias PrefsManager = SpHelper
