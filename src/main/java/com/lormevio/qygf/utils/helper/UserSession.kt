package com.lormevio.qygf.utils.helper

/**
 * The login session under the other name some callers use; it is SessionManager.
 */
typealias UserSession = SessionManager
