/*
 * Shows the locally saved login accounts as one inflated row each and rebuilds the list every time
 * the screen resumes. refreshAccountList first stores the current session's account, then clears
 * the container and adds a row for each loaded account, marking the row whose userId matches the
 * session user. onContentInit only wires the back and add-account controls, so the list first
 * appears through onResume.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import android.support.v4.media.session.f_2
import app.activity.CommonUtils2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityAccountSwitchBinding
import com.lormevio.qygf.databinding.ItemAccountSwitchBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.SessionManager

/**
 * 账号切换页：展示本地保存的历史登录账号。
 */
class AccountSwitchActivity : BasicVBActivity<ActivityAccountSwitchBinding>() {
    /**
     * 刷新本地账号列表。
     */
    fun refreshAccountList() {
        // Runs before loadAccounts so that the account of the current session is saved and
        // can appear in the list just loaded.
        CommonUtils2.saveLoginAccount(SessionManager.loginInfo, SessionManager.userInfo)

        // Null-safe id of the session user, compared with each account's userId to decide which
        // row is the current one.
        val currentUserId = SessionManager.userInfo?.id.orEmpty()
        // Every onResume calls this method, so old rows must be removed or each resume would
        // append a duplicate set.
        mViewBind.llAccounts.removeAllViews()

        CommonUtils2.loadAccounts().forEach { account ->
            val itemViewBind = ItemAccountSwitchBinding.inflate(layoutInflater, mViewBind.llAccounts, false)
            val isCurrentAccount = account.userId == currentUserId

            // An empty headImg falls back to the default avatar drawable, so the second argument
            // is either the image string or a resource id.
            f_2.O(itemViewBind.ivAvatar, account.headImg.ifEmpty { R.drawable.ic_mine_avatar })
            // For example, a userId of 1024 is shown as "id1024".
            itemViewBind.tvUserId.text = "id${account.userId}"
            itemViewBind.tvPhone.text = account.phone
            // The current row shows its tag and hides the delete icon, so the active account
            // cannot be deleted from this list.
            itemViewBind.tvCurrent.setVisible(isCurrentAccount)
            itemViewBind.ivDelete.setVisible(!isCurrentAccount)
            itemViewBind.clRoot.setBackgroundResource(
                if (isCurrentAccount) {
                    R.drawable.shape_account_switch_item_current
                } else {
                    R.drawable.shape_account_switch_item_normal
                },
            )

            // The row handler receives the account and whether it is current, so it can treat a
            // tap on the active account differently.
            itemViewBind.clRoot.setOnClick(ActionClickHandler(0, this, account, isCurrentAccount))
            itemViewBind.ivDelete.setOnClick(ClickActionDispatcher(12, this, account))

            mViewBind.llAccounts.addView(itemViewBind.root)
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        mViewBind.ivBack.setOnClick(AccountSwitchClickHandler(this, 0))
        mViewBind.clAddAccount.setOnClick(AccountSwitchClickHandler(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // 视图绑定完成后才刷新列表
        if (_mViewBind != null) {
            refreshAccountList()
        }
    }
}
