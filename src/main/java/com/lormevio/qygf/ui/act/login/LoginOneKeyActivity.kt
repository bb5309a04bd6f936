/*
 * Runs login through the phone number auth gateway. On open it configures the one-key auth page
 * and checks the environment, then requests a login token after a short delay unless an account
 * login was asked for. Behind the auth page, a two-page pager holds the code login and password
 * login fragments, and intents can switch it to the password page with a prefilled phone.
 * loginAndEnterHome hands login info to LoginRepository and restarts the task at HomeActivity.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.databinding.ActivityLoginPhoneBinding
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.fragment.LoginPhoneFragment
import com.lormevio.qygf.ui.fragment.LoginPwdFragment
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.LoginRepository
import app.ui.listener.DispatchListener
import adapter.GameTabsAdapter
import auth.QQAuth
import kotlinx.coroutines.CoroutineScope

open class LoginOneKeyActivity : BasicVBActivity<ActivityLoginPhoneBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Assigned late in onContentInit, so reading it earlier throws; onDestroy checks isInitialized
     * for this reason.
     */
    internal lateinit var authHelper: PhoneNumberAuthHelper

    override fun contentLayoutId(): Int {
        return R.layout.activity_login_one_key
    }

    var loginFlag = false
    var isAccountLogin = false
    /**
     * Titles line up by position with fragments: 0 is code login and 1 is password login.
     */
    val tabTitles = arrayListOf(
        TabBean("验证码登录"),
        TabBean("密码登录")
    )
    val fragments = arrayListOf<Fragment>()

    var phone = ""
    var tabIndex = -1

    /**
     * When params_account_login is true, this shows the back button and title, switches to the
     * password tab with the passed phone, and toasts any non-empty tip. The flag also makes
     * onContentInit skip the automatic token request. When the flag is false or missing, nothing
     * changes.
     */
    fun handleIntent(intent: Intent) {
        isAccountLogin = intent.getBooleanExtra("params_account_login", false)
        if (isAccountLogin) {
            val phone = intent.getStringExtra("params_account_phone").orEmpty()
            mViewBind.ivBack.setVisible(true)
            mViewBind.tvPageTitle.setVisible(true)
            mViewBind.tvPageTitle.text = intent.getStringExtra("params_account_title").orEmpty()
            // Posted so the tab switch runs after the pager is laid out with its adapter, since
            // onContentInit calls this before the first layout.
            mViewBind.viewPager.post {
                selectTab(1, phone)
            }
            intent.getStringExtra("params_account_tip")?.takeIf { it.isNotEmpty() }?.let {
                AppUtils.showToast(it)
            }
        }
    }

    /**
     * A null intent is ignored. setIntent makes later intent reads see the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        handleIntent(intent)
    }

    fun getAuthHelper() = authHelper

    /**
     * Suspends until LoginRepository.loginWith returns, and if that throws, HomeActivity is never
     * started. NEW_TASK together with CLEAR_TASK drops this activity and the rest of the back
     * stack.
     */
    suspend fun loginAndEnterHome(scope: CoroutineScope, info: LoginInfo) {
        LoginRepository.loginWith(scope, info, isAccountLogin)
        Intent(this@LoginOneKeyActivity, HomeActivity::class.java).run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
        }
    }

    /**
     * Stores phone and index before moving the pager, so the guard in syncPhoneToFragment passes
     * for this index.
     */
    fun selectTab(index: Int, phone: String) {
        this.phone = phone
        this.tabIndex = index
        mViewBind.viewPager.currentItem = index
        syncPhoneToFragment(index)
    }

    /**
     * Example: after selectTab(1, p) with a non-empty p, syncPhoneToFragment(1) calls
     * LoginPwdFragment.setPhone(p), while syncPhoneToFragment(0) returns early. getOrNull and as?
     * turn the call into a no-op when the list is short or holds another type.
     */
    fun syncPhoneToFragment(index: Int) {
        if (phone.isEmpty() || tabIndex != index) return
        when (index) {
            0 -> fragments.getOrNull(0).let {
                (it as? LoginPhoneFragment)?.run {
                    setPhone(phone)
                }
            }
            1 -> fragments.getOrNull(1).let {
                (it as? LoginPwdFragment)?.run {
                    setPhone(phone)
                }
            }
            else -> {}
        }
    }

    /**
     * Finishes only when requestCode is 1002 and resultCode is anything other than 1; all other
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode != 1) {
            finish()
        }
    }

    /**
     * The isInitialized check covers a destroy that happens before onContentInit assigned
     * authHelper.
     */
    override fun onDestroy() {
        if (::authHelper.isInitialized) {
            authHelper.setAuthListener(null)
        }
        super.onDestroy()
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        AppUtils.setStatusBarTransparent(this)
        mViewBind.ivBack.setOnClick(CallbackDispatcher(29, this))

        val tabAdapter = GameTabsAdapter(this)

        // Order matters: index 0 must be LoginPhoneFragment and index 1 LoginPwdFragment, as
        // tabTitles and syncPhoneToFragment expect.
        fragments += LoginPhoneFragment()
        fragments += LoginPwdFragment()

        tabAdapter.setFragments(fragments)

        mViewBind.viewPager.apply {
            // Swiping is off, so pages change only from code such as selectTab.
            isUserInputEnabled = false
            adapter = tabAdapter
            offscreenPageLimit = 1
            registerOnPageChangeCallback(LoginOneKeyPageListener(this@LoginOneKeyActivity))
        }

        // Runs before authHelper exists, so it must not touch the helper. It sets isAccountLogin,
        // which the end of this method reads.
        handleIntent(intent)

        authHelper = PhoneNumberAuthHelper.getInstance(this, QQAuth(8, this))
        getAuthHelper().reporter.run {
            setLoggerEnable(true)
        }
        getAuthHelper().run {
            setAuthSDKInfo(getString(R.string.auth_login_key))
            // Vertical layout of the auth page, each item stacked below the previous one
            val margin = designSizeToPx(20)
            // Each offset adds to the previous one in pixels. With a 1:1 design conversion, the
            // logo sits at 20, the number at 60, the slogan at 76, the button at 106, the privacy
            // line at 176 (button plus a fixed 70), and the switch text at 216.
            val numberOffsetY = designSizeToPx(40) + margin
            val sloganOffsetY = designSizeToPx(16) + numberOffsetY
            val logBtnOffsetY = designSizeToPx(30) + sloganOffsetY
            val privacyOffsetY = logBtnOffsetY + 70
            val privacyMargin = designSizeToPx(40) + privacyOffsetY
            // An unknown carrier code gives an empty prefix, leaving only the service suffix as
            // the slogan. The privacy box starts unchecked.
            val uiConfig = AuthUIConfig.Builder()
                .setPrivacyBefore("登录即同意")
                .setAppPrivacyOne("《用户协议》", "https://download.vendor.example/html/site/user_agree.html")
                .setAppPrivacyTwo("《隐私政策》", "https://download.vendor.example/html/site/privcy.html")
                .setAppPrivacyThree("《平台免责声明》", "https://download.vendor.example/html/site/no_right.html")
                .setAppPrivacyColor(Color.GRAY, resources.getColor(R.color.theme_link_high_light_txt_color))
                .setPrivacyOffsetY(privacyOffsetY)
                .setPrivacyConectTexts(arrayOf("、", "、", "和"))
                .setProtocolAction("com.lormevio.qygf.basic.web")
                .setNavReturnImgPath("login_auth_btn_close")
                .setPrivacyState(false)
                .setNavHidden(true)
                .setSloganText(
                    when (currentCarrierName) {
                        "CMCC" -> "中国移动"
                        "CUCC" -> "中国联通"
                        "CTCC" -> "中国电信"
                        else -> ""
                    } + "提供认证服务")
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(sloganOffsetY)
                .setDialogBottom(false)
                .setPackageName(packageName)
                .setWebNavColor(Color.BLUE)
                .setLogoOffsetY(margin)
                .setLogoWidth(255)
                .setLogoHeight(56)
                .setLogoImgPath("ic_slogan_image_bg")
                .setNumberSizeDp(24)
                .setNumFieldOffsetY(numberOffsetY)
                .setNumberColor(resources.getColor(R.color.black))
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnTextSizeDp(16)
                .setLogBtnHeight(50)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setLogBtnTextColor(resources.getColor(R.color.theme_one_key_login_txt_color))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundPath("shape_login_auth_btn_bg")
                .setUncheckedImgPath("ic_login_auth_check_box_no")
                .setCheckedImgPath("ic_login_auth_check_box_ok")
                .setSwitchAccHidden(true)
                .create()
            getAuthHelper().setAuthPageUseDayLight(false)
            // Adds an extra text view under "switch_msg" in the page body; its clicks go to
            // DispatchListener(5, this).
            getAuthHelper().addAuthRegistViewConfig(
                "switch_msg",
                AuthRegisterViewConfig.Builder()
                    .setView(TextView(this@LoginOneKeyActivity).apply {
                        setLayoutParams(
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                designSizeToPx(20)
                            ).apply {
                                setMargins(0, privacyMargin, 0, 0)
                                this.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                                // Inside the LayoutParams apply, setText, setTextColor and
                                // textSize have no match on the params, so they resolve to the
                                // enclosing TextView.
                                setText(R.string.switch_msg)
                                setTextColor(resources.getColor(R.color.theme_login_one_key_switch_txt_color))
                                textSize = 14f
                            })
                    })
                    .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                    .setCustomInterface(DispatchListener(5, this@LoginOneKeyActivity))
                    .build()
            )
            setAuthUIConfig(uiConfig)
        }
        getAuthHelper().checkEnvAvailable()
        getAuthHelper().quitLoginPage()
        // Account logins skip the automatic request. Otherwise, after 800 ms, a token is requested
        // with a 5000 timeout unless the environment check code reads "-1002".
        if (!isAccountLogin) {
            mViewBind.root.postDelayed({
                if (this@LoginOneKeyActivity.authHelper.currentEnvCheckInfo.code != "-1002") {
                    this@LoginOneKeyActivity.authHelper.getLoginToken(this, 5000)
                }
            }, 800)
        }
    }
}
