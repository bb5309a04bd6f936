/*
 * Shows the profile editor and fills it from the current user, with the avatar list load started
 * first in a lifecycle-bound network scope. When the in-memory session has no user, it restores
 * one from the JSON saved under "params_user" in preferences. The public draft fields hold pending
 * edits; for example, the birthday picker in MineModifyMsgClickListener writes birthdayDraft. The
 * click handlers and name watcher receive this activity and its binding, which is how they reach
 * these fields.
 */
package com.lormevio.qygf.ui.act.mine

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.bumptech.glide.c_2
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.AvatarListRes
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivityMineModifyMsgBinding
import com.lormevio.qygf.ui.act.BindingActionFunction
import com.lormevio.qygf.ui.act.InputTextWatcher
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.SessionManager

class MineModifyMsgActivity : BasicSettingVBActivity<ActivityMineModifyMsgBinding>() {

    companion object

    var avatarList: AvatarListRes? = null
    var avatarDraft: String = ""
    var nameDraft: String = ""
    var sexDraft: String = ""
    var birthdayDraft: String = ""

    override fun onContentInit(savedInstanceState: Bundle?) {
        title("编辑资料")
        val requestBlock = BindingActionFunction(27)
        // scopeNetLife launches without waiting, so the fields below are filled before the avatar
        // list arrives, and the request is tied to this activity's lifecycle.
        scopeNetLife { loadAvatarList(this@MineModifyMsgActivity) { requestBlock(it) } }
        //用户信息
        if (SessionManager.userInfo == null) {
            // If no saved JSON exists, userInfo stays null and the fields below fall back through
            // the null-safe calls.
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                SessionManager.userInfo = GsonUtils.fromJson(json, UserInfo::class.java) as UserInfo?
            }
        }
        val userInfo = SessionManager.userInfo
        val binding = mViewBind
        //头像
        f_2.O(binding.ivAvatar, userInfo?.headImg)
        //昵称
        binding.etName.setText(c_2.H(userInfo?.nickName))
        binding.etName.addTextChangedListener(InputTextWatcher(3, binding, this))
        //性别
        binding.tvSex.text =
            if (userInfo?.sex == "0") "" else if (userInfo?.sex == "1") "男" else "女"
        //生日
        binding.tvBirth.text =
            if (userInfo?.birthday != "0000-00-00") userInfo?.birthday else ""
        // Kind 0 opens the sex dialog and kind 1 opens the birthday picker, matching
        // MineModifyMsgClickListener's when branches.
        binding.tvSex.setOnClick(MineModifyMsgClickListener(this, binding, 0))
        binding.tvBirth.setOnClick(MineModifyMsgClickListener(this, binding, 1))
        binding.ivAvatar.setOnClick(ModifyMsgActionHandler(this, 0))
        binding.tvSubmit.setOnClick(ModifyMsgActionHandler(this, 1))
    }
}
