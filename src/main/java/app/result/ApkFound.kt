/*
 * Success variant of ApkResult carrying the located APK file, compared by identity.
 */
package app.result

import java.io.File

class ApkFound(val apk: File) : ApkResult()
