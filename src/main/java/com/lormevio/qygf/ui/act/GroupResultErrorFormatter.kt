/*
 * Builds a short error text from the errorCode and errorMsg entries of a result map. When both are
 * present, it joins them with a dash.
 */
package com.lormevio.qygf.ui.act

class GroupResultErrorFormatter(private val activity: PhonePlayBdActivity) :
    Function1<Map<String, Any?>, String> {

    override fun invoke(result: Map<String, Any?>): String {
        val defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED
        // A code that is missing, not numeric or zero counts as absent. For example, {errorCode=0,
        // errorMsg="x"} gives "x", and {errorCode=500} gives "500".
        val errorCode = (result["errorCode"] as? Number)?.toInt()?.takeIf { it != 0 }
        val errorMsg = (result["errorMsg"] as? String).orEmpty()
        return when {
            errorCode != null && errorMsg.isNotEmpty() -> {
                "$errorCode-$errorMsg"
            }

            errorCode != null -> {
                "$errorCode"
            }

            errorMsg.isNotEmpty() -> {
                errorMsg
            }

            else -> {
                ""
            }
        }
    }
}
