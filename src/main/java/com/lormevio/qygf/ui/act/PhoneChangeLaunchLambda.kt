/*
 * Loads the rooms for the phone-change screen inside a child coroutine scope, and returns only
 * after that loading and any coroutines it starts have finished.
 */
package com.lormevio.qygf.ui.act

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class PhoneChangeLaunchLambda(private val activity: PhoneChangeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val index = PhoneChangeActivity.INITIAL_INDEX
        coroutineScope { PhoneChangeRoomLoader(activity).load(this) }
    }
}
