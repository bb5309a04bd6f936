/*
 * Handles the command screen's callbacks. A failed refresh is shown or kept silent according to
 * its reason. A group picked from the menu goes through PhoneCommandHandler into onGroupChange,
 * which saves the id, sets the title and asks refreshCoordinator for a GROUP_CHANGED refresh.
 * Preview updates redraw only the matching instance fragments.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.net.error.handleResError
import com.lormevio.qygf.ui.fragment.PhoneInstanceCommandFragment
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PreviewLoadMode
import com.lormevio.qygf.utils.helper.ScreenRefreshReason

/** 刷新失败时按刷新原因处理错误 */
fun PhoneCommandActivity.onRefresh(reason: ScreenRefreshReason, error: Throwable) {
    when (reason) {
        // Initial and group-change failures call showError with true, while user and
        // operation-result failures below call it without.
        ScreenRefreshReason.INITIAL, ScreenRefreshReason.GROUP_CHANGED -> {
            mViewBind.page.showError(error, true)
            error.handleResError()
        }
        ScreenRefreshReason.USER,ScreenRefreshReason.OPERATION_RESULT -> {
            mViewBind.page.showError(error)
            error.handleResError()
        }
        ScreenRefreshReason.AUTO_POLL, ScreenRefreshReason.RESUME -> {
            // 自动场景：不改页面状态
            error.handleResError(false)
        }
    }
}

/** 分组菜单的选中回调：切换到所选分组（id, 分组名） */
class PhoneCommandHandler(private val activity: PhoneCommandActivity) : (String, String) -> Unit {
    override fun invoke(id: String, groupContent: String) = activity.onGroupChange(id, groupContent)
}

/** 选中组变更回调 */
fun PhoneCommandActivity.onGroupChange(id: String, groupContent: String) {
    // The id is saved on the activity and in PhoneConfigHelper before the refresh is requested.
    selectedGroupId = id
    PhoneConfigHelper.setLocalGroupId(id)

    // 同步标题
    title(groupContent)

    // 切组后立即执行页面刷新
    refreshCoordinator.requestRefresh(ScreenRefreshReason.GROUP_CHANGED)
}

/** 预览更新：刷新对应实例的截图 */
fun PhoneCommandActivity.onPreviewsUpdated(updatedCodes: Set<String>, source: PreviewLoadMode) {
    // A fragment with null data has a null instanceCode, which is never in updatedCodes, so it is
    // skipped. A fragment whose binding is not yet initialized is also skipped.
    fragments.forEach { fragment ->
        if (fragment is PhoneInstanceCommandFragment
            && fragment.data?.instanceCode in updatedCodes
            && fragment.isBindingInitialized()
        ) {
            fragment.updateScreenShot(source.loadRemote)
        }
    }
}

/** 配置底部按钮 */
fun PhoneCommandActivity.addBottomMenuListener() {
    mViewBind.rvMenu.linear().setup {
        addType<MenuStatusBean>(R.layout.item_phone_manager_menu)
        onBind {
            ClickActionHandler(11, this@addBottomMenuListener, this@setup).invoke(this)
        }
    }
}
