/*
 * Dispatches four phone-command screen events by the branch given at construction: 0 saves notes
 * text in a dialog scope, 1 shows the page loading state only for initial or group-change
 * refreshes, 2 turns a pull-to-refresh into a USER refresh request, and any other value pushes an
 * updated phone instance to matching command fragments and the menu.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.fragment.PhoneInstanceCommandFragment
import com.lormevio.qygf.utils.helper.ScreenRefreshReason

internal class PhoneCommandEventHandler(
    private val activity: PhoneCommandActivity,
    private val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val text = p1 as String
                activity.scopeDialog {
                    saveInstanceNotes(activity, text)
                }.catch(CaseDispatchLambda(17))
            }

            1 -> {
                val reason = p1 as ScreenRefreshReason
                // Other reasons, such as USER, keep the current page visible instead of replacing
                // it with the loading view.
                if (
                    reason == ScreenRefreshReason.INITIAL ||
                    reason == ScreenRefreshReason.GROUP_CHANGED
                ) {
                    val binding = activity.mViewBind
                    binding.page.showLoading(null, false)
                }
            }

            2 -> {
                val layout = p1 as PageRefreshLayout
                activity.refreshCoordinator.requestRefresh(ScreenRefreshReason.USER)
            }

            else -> {
                // A null instance is ignored, so neither the fragments nor the menu change.
                val updatedInstance = p1 as PhoneInstance?
                if (updatedInstance != null) {
                    if (!activity.fragments.isEmpty()) {
                        for (fragment in activity.fragments) {
                            if (fragment is PhoneInstanceCommandFragment) {
                                if (fragment.data?.id == updatedInstance.id) {
                                    fragment.updatePhoneInstance(updatedInstance)
                                }
                            }
                        }
                    }
                    activity.refreshMenu(updatedInstance)
                }
            }
        }
    }
}
