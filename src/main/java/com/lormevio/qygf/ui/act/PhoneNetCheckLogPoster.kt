/*
 * Writes network-check text to the activity's log. Kind 0 appends text to the shared logBuilder,
 * shows the whole log and posts a scroll task. Kind 1 builds a route-start message and appends it,
 * or stores it as lastLogContent while a check runs.
 */
package com.lormevio.qygf.ui.act

internal class PhoneNetCheckLogPoster private constructor(
    private val kind: Int,
    private val text: String,
    private val activity: PhoneNetCheckActivity,
) : Runnable {
    /**
     * Argument order alone selects the kind: activity first gives 0, text first gives 1.
     */
    constructor(activity: PhoneNetCheckActivity, text: String) : this(0, text, activity)

    constructor(text: String, activity: PhoneNetCheckActivity) : this(1, text, activity)

    override fun run() {
        var msg: String
        if (kind != 0) {
            msg = "开始测试线路：$text \n"
            if (!activity.checking) {
                activity.appendLog(msg)
            } else {
                activity.lastLogContent = msg
            }
        } else {
            activity.logBuilder.append(text)
            val content = activity.mViewBind.tvCheckContent
            // The view always shows the full builder, so each run redisplays everything logged so
            // far.
            content.setText(activity.logBuilder.toString())
            activity.mViewBind.scrollView.post(androidx.activity.ViewPostTask(17, activity.mViewBind))
        }
    }
}
