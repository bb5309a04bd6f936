/*
 * Starts an activity from the phone CDK screen when invoked: action 0 opens the record list, and
 * any other value opens the home screen with index 0.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent

class NavigateAction(
    val mActivity: PhoneCdkActivity,
    val getAction: Int
) : () -> Unit {
    override operator fun invoke() {
        val context: Context = mActivity
        when (getAction) {
            0 -> {
                context.startActivity(Intent(context, PhoneCdkRecordActivity::class.java))
            }

            else -> {
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("index", 0)
                context.startActivity(intent)
            }
        }
    }
}
