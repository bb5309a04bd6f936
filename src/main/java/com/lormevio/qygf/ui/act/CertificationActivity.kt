/*
 * Runs real-name verification: the name and ID number typed here are stored on RealPersonContent
 * and passed, with that object, to RealPersonManager.verify, whose success callback hands off to
 * ClickActionHandler. The user record comes from SessionManager, or else from JSON saved under
 * "params_user", which is then put back into SessionManager. When that record says the user is
 * already verified, both fields are filled, locked, and the submit button and tips are hidden.
 * updateSubmitState enables submitting only when both fields hold text.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.toast
import android.os.Bundle
import android.text.InputFilter
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivityCertificationBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.SessionManager

class CertificationActivity : BasicVBActivity<ActivityCertificationBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        // 创建中文字符输入过滤器
        val chineseFilter = ChineseCharInputFilter()

        mViewBind.apply {

            ivBack.setOnClick {
                this@CertificationActivity.finish()
            }

            // 身份证号输入过滤
            etIdCard.filters = arrayOf<InputFilter>(chineseFilter)

            // Each field gets its own watcher, told apart by the index: 0 for the name and 1 for
            // the ID number.
            etName.addTextChangedListener(CertificationTextWatcher(this@CertificationActivity, 0))
            etIdCard.addTextChangedListener(CertificationTextWatcher(this@CertificationActivity, 1))

            tvSubmit.setOnClick {
                val name = etName.text.toString()
                val idCard = etIdCard.text.toString()
                // RealPersonContent is filled before verify is called, because verify receives
                // that same object as its settings argument.
                RealPersonContent.toolbarTitle = "face"
                RealPersonContent.name = name
                RealPersonContent.idcard = idCard
                // The user label passed to verify depends on RealPersonContent.useWebFace.
                val user = if (RealPersonContent.useWebFace) "用户" else "用户手机姓名"
                // 进行实名认证
                RealPersonManager.verify(
                    this@CertificationActivity,
                    user,
                    name,
                    idCard,
                    RealPersonContent,
                    object : IRealPersonCallback {
                        // Every failure shows the same toast, whatever the code and message are.
                        override fun onError(code: Int, message: String?) {
                            // 实名认证失败
                            toast("实名认证失败")
                        }

                        override fun onProcessFinish(result: HashMap<String, Any?>?) {
                            // The result map is not used here. The success path is handed to
                            // ClickActionHandler with index 1 and the binding, and is invoked with
                            // null.
                            ClickActionHandler(1, mViewBind, this@CertificationActivity).invoke(null)
                        }
                    }
                )
            }

            var userInfo = SessionManager.userInfo

            // The prefs lookup runs only when no user is held in memory.
            if (userInfo == null) {
                // 1. 尝试从 SP 中读取 JSON
                val jsonString = PrefsManager.getInstance().getString("params_user")

                // 2. 反序列化为对象 (使用 GsonUtils.fromJson)
                if (jsonString != null) {
                    // The parsed object is written back into SessionManager, so later screens can
                    // read it without parsing again.
                    userInfo = GsonUtils.fromJson(
                        jsonString,
                        UserInfo::class.java
                    )
                    SessionManager.userInfo = userInfo // 恢复内存实例
                }
            }

            // 已实名则回填信息并禁止修改
            if (userInfo != null && userInfo.identityFlag) {
                // This block runs only when identityFlag is true. Otherwise the fields stay empty
                // and editable.
                mViewBind.etName.setText(userInfo.name)
                mViewBind.etIdCard.setText(userInfo.idcard)
                mViewBind.etName.isEnabled = false // 禁用修改
                mViewBind.etIdCard.isEnabled = false // 禁用修改

                //隐藏提交跟提示信息
                mViewBind.tvSubmit.hide()
                mViewBind.tvTip1.hide()
                mViewBind.tvTip2.hide()

            }
        }
    }

    /**
     * 更新提交按钮状态
     */
    fun updateSubmitState() {
        val name = mViewBind.etName.text.toString()
        val idCard = mViewBind.etIdCard.text.toString()
        // Both fields must be non-empty, and whitespace counts as text. For example, "张三" with an
        // empty ID number leaves submit disabled.
        mViewBind.tvSubmit.isEnabled = name.isNotEmpty() && idCard.isNotEmpty()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
