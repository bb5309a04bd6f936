package com.lormevio.qygf.ui.act

import android.app.Activity

/**
 * Stand-in for the real-person (face) verification service that CertificationActivity starts.
 * The service is not available in this build: verify always reports an error, so no
 * certification is ever granted through it.
 */
object RealPersonManager {

    /** Code passed to onError when the verification service is not available. */
    const val ERROR_NOT_AVAILABLE = -1

    fun verify(
        activity: Activity,
        user: String,
        name: String,
        idCard: String,
        content: RealPersonContent,
        callback: IRealPersonCallback
    ) {
        callback.onError(ERROR_NOT_AVAILABLE, "not available")
    }
}

/** Settings of one verification request: page title, the person's name and ID number. */
object RealPersonContent {
    var toolbarTitle: String = ""
    var name: String = ""
    var idcard: String = ""

    /** Whether the web face page is used instead of the native one. */
    var useWebFace: Boolean = false
}

/** Result of a verification request. */
interface IRealPersonCallback {
    fun onError(code: Int, message: String?)

    fun onProcessFinish(result: HashMap<String, Any?>?)
}
