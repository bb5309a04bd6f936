package app

/**
 * The shared request and string helpers under the package some callers import; they are
 * app.common.AppUtils.
 */
typealias AppUtils = app.common.AppUtils
