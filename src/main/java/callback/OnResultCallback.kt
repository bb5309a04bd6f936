package callback

/**
 * Receives the value a picker dialog confirms, such as the birthday picked in
 * BottomSelectBirthdayDialog (yyyy-MM-dd).
 */
fun interface OnResultCallback {
    fun onResult(result: String)
}
