/*
 * Performs one callback of GameDetailActivity, chosen by kind: closing the page, storing the
 * recommended phone list, opening the server, age-match or phone-list dialog, opening the role or
 * privacy link, or adding the game_id query to a request. Kind 1 stores the list that kind 7 later
 * reads. Kind 7 shows the phone list only once that list has items, and otherwise shows an empty
 * tip dialog.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.fragment.GameMatchAgeDialogFragment
import com.lormevio.qygf.ui.fragment.GamePhoneListDialogFragment
import com.lormevio.qygf.ui.fragment.GameServerListDialogFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ToastUtils
import com.lormevio.qygf.utils.helper.UrlRouter

/** [kind] selects which click, data or query callback of the game detail page this instance performs. */
class GameDetailClickHandler(
    private val activity: GameDetailActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> activity.finish()
            // A null argument is stored as null, which kind 7 treats like an empty list.
            1 -> activity.recommendList = arg as List<PhoneInstance>?
            2 -> GameServerListDialogFragment(activity.gameId)
                .show(activity.supportFragmentManager, "GameServerListDialogFragment")
            // No screen passes kind 3.
            3 -> Unit
            4 -> GameMatchAgeDialogFragment().show(
                activity.supportFragmentManager,
                "matchAge"
            )
            5 -> {
                // An empty role URL shows a toast instead of opening a page.
                if (activity.gameDetailInfo.gameRoleUrl.isEmpty()) {
                    ToastUtils.showToast("未涉及隐私权限或开发者正在努力完善中...")
                } else {
                    UrlRouter.openUrl(activity, activity.gameDetailInfo.gameRoleUrl, "")
                }
            }
            6 -> UrlRouter.openUrl(activity, activity.gameDetailInfo.gamePrivacyUrl, "")
            7 -> {
                if (activity.recommendList.isNullOrEmpty()) {
                    DialogUtils.showEmptyTipDialog(activity, PhoneActionRunner(1, activity))
                } else {
                    GamePhoneListDialogFragment(activity.recommendList, activity.gameDetailInfo)
                        .show(activity.supportFragmentManager, "phoneList")
                }
            }
            // Kinds 8, 9 and any higher value all add the same game_id query to the request.
            8 -> (arg as BodyRequest).addQuery("game_id", activity.gameId)
            9 -> (arg as BodyRequest).addQuery("game_id", activity.gameId)
            else -> (arg as BodyRequest).addQuery("game_id", activity.gameId)
        }
    }
}
