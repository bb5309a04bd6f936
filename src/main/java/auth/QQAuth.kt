/*
 * Adapts one object to several unrelated callback roles, chosen by kind, with payload holding the
 * object each role acts on. Each method casts payload to the type its role needs, so a payload of
 * any other type makes that cast throw. The roles include a shared logger cache keyed by name, an
 * int digest helper, tab and page switching, clipboard forwarding, keyboard hiding, a
 * floating-window click, and one-key login token results. The companion checks that two login
 * activities are declared in the manifest.
 */
package auth

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.slf4j.Logger
import com.garritor.SessionTracker
import com.garritor.StreamInfoFactory
import com.drake.net.utils.scopeNetLife
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.hjq.window.OnWindowViewClickListener
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import sdklog.OpenSdkLog
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.databinding.ActivityPhoneFileUploadBinding
import com.lormevio.qygf.ui.act.GameWebActivity
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.act.login.OneKeyLoginCoroutine
import com.lormevio.qygf.ui.fragment.GameWebMoreDialog
import com.lormevio.qygf.ui.fragment.PhoneEventMarker
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.widgets.datepicker.time.MinutePicker
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

// Shared holder for several small callbacks: kind selects the behaviour, payload holds its state.
class QQAuth(@JvmField val kind: Int, @JvmField var payload: Any?): StreamInfoFactory, PhoneEventMarker,
    OnWindowViewClickListener, TokenResultListener, OnTabSelectListener, (String) -> Unit {

    /**
     * Default payload for each kind. Kind 29's 4-byte buffer is the scratch space for c().
     */
    constructor(kind: Int): this(kind, when (kind) {
        29 -> ByteBuffer.allocate(4)
        // Kind 16 starts with an empty deque sized for 20 items, kind 2 with an empty list, and
        // every other kind with five zeroed ints.
        16 -> ArrayDeque<Any?>(20)
        2 -> arrayListOf<Any?>()
        else -> IntArray(5)
    })

    /**
     * Payload stays null here; the caller fills it in later.
     */
    constructor(kind: Int, marker: Boolean): this(kind, null)

    /**
     * Payload must be a ConcurrentHashMap. A cached logger is returned at once. Otherwise a new
     * tracker is offered with putIfAbsent, so callers that race on the same key all get whichever
     * tracker was stored first.
     */
    override fun createStreamInfo(key: String): Logger {
        val map = payload as ConcurrentHashMap<String, Logger>
        map[key]?.also {
            return it
        }
        val sessionTracker = SessionTracker(key)
        map.putIfAbsent(key, sessionTracker)?.also {
            return it
        }
        return sessionTracker
    }

    /**
     * A null value does nothing. Otherwise the digest takes the key, then the int as four
     * big-endian bytes; for example, 258 adds 00 00 01 02.
     */
    fun c(key: ByteArray, value: Any?, md: MessageDigest) {
        val realValue = value as Int?
        realValue?.also {
            md.update(key)
            // The lock stops threads sharing this buffer from overwriting each other between the
            // reset and the read.
            synchronized((payload as ByteBuffer)){
                (payload as ByteBuffer).run {
                    (this as Buffer).position(0)
                    // The position is reset first so that putInt writes at index 0; without the
                    // reset a second call would overflow the 4-byte buffer.
                    md.update(putInt(realValue).array())
                }
            }
        }
    }

    /**
     * Payload must be a MinutePicker. A null value throws only when the picker has a change
     * listener set; otherwise nothing happens.
     */
    fun a(value: Any?) {
        val realValue = value as Int?
        if ((payload as MinutePicker).mOnValueChangeListener != null) {
            realValue!!
        }
    }

    /**
     * Payload must be the upload screen's binding; the index goes straight to its view pager.
     */
    fun setCurrentPage(currentPage: Int) {
        (payload as ActivityPhoneFileUploadBinding).viewPager.currentItem = currentPage
    }

    /** Kind 7: a tab of the upload screen shows its page. */
    override fun onTabSelect(position: Int) = setCurrentPage(position)

    /**
     * Reselecting a tab does nothing, since its page is already shown.
     */
    override fun onTabReselect(position: Int) {}

    /** Kind 5: the text confirmed in the clipboard dialog is sent to the cloud phone. */
    override fun invoke(text: String) {
        (payload as BasicPhonePlayActivity<*>).phonePlayAction.onClipBoard(text)
    }

    /**
     * A null view does nothing. The string is the system input method service name, and flag 0
     * hides the keyboard unconditionally.
     */
    fun hideKeyboard() {
        (payload as View?)?.run{
            (context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Payload must be a GameWebActivity; with no game loaded the click is ignored.
     */
    override fun onClick(easyWindow: EasyWindow<*>, v: View) {
        (payload as GameWebActivity).let {
            it.game?.run {
                GameWebMoreDialog(this).show(it.supportFragmentManager, "more")
            }
        }
    }

    /**
     * A null or empty result is ignored, and any parse or launch exception is swallowed without a
     * message.
     */
    override fun onTokenSuccess(p0: String?) {
        if(p0.isNullOrEmpty()){
            return
        }
        try {
            val ret = GsonUtils.gson.fromJson<TokenRet>(p0, object : TypeToken<TokenRet>() {}.type)
            val code = ret.code
            // Only code 600000 goes on to log in; every other code is dropped.
            if (code != "600001" && code == "600000") {
                val activity = payload as LoginOneKeyActivity
                val token = ret.token
                // The coroutine runs in the activity's network scope with the returned token, and
                // its errors go to DispatchFunction2 kind 25.
                activity.scopeNetLife(block = { OneKeyLoginCoroutine(activity, token)(this) })
                    .catch(DispatchFunction2(25, activity))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Either parsed code closes the login page. Only codes other than 700000 show the SIM and
     * mobile data toast first, and only when loginFlag is set. Unparseable text leaves the page
     * open.
     */
    override fun onTokenFailed(p0: String?) {
        (payload as LoginOneKeyActivity).apply {
            if(p0.isNullOrEmpty()){
                return
            }
            try {
                val tokenRet = GsonUtils.gson.fromJson<TokenRet>(p0, object : TypeToken<TokenRet>() {}.type)
                if ("700000" == tokenRet.code) {
                    getAuthHelper().quitLoginPage()
                } else {
                    if (loginFlag)
                        AppUtils.showToast("手机号一键登录失败，请检查SIM卡是否插入成功，并打开移动数据流量,必要时请重启app")

                    getAuthHelper().quitLoginPage()
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {

        @JvmField
        var sInstance: QQAuth? = null
        @kotlin.jvm.JvmField
        var sInitialized = false

        /**
         * Both activities are looked up in the app's own package; packageName only fills the
         * sample URL scheme, so "123" shows scheme tencent123. The first missing activity logs a
         * hint and returns false.
         */
        @JvmStatic
        fun checkManifestConfig(context: Context, packageName: String?): Boolean {
            try {
                val componentName = ComponentName(context.packageName, "com.tencent.tauth.AuthActivity")
                // 获取组件信息，PackageManager.GET_META_DATA告诉系统我们需要获取额外的meta-data信息。
                context.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                val hint = "没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent" +
                    packageName + "\" />,详细信息请查看官网文档." +
                    "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent" +
                    packageName + "\" />\n</intent-filter>\n</activity>"
                OpenSdkLog.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + hint)
                return false
            } catch (th: Throwable) {
                // Any other error is logged, and checking continues as if the activity were found.
                OpenSdkLog.logException("openSDK_LOG.Tencent", "checkManifestConfig exception", th)
            }
            // This second lookup runs only when the first did not return false.
            try{
                val componentName2 = ComponentName(context.packageName, "com.tencent.connect.common.AssistActivity")
                // 获取组件信息，PackageManager.GET_META_DATA告诉系统我们需要获取额外的meta-data信息。
                context.packageManager.getActivityInfo(componentName2, PackageManager.GET_META_DATA)
            }catch (nameNotFoundException: PackageManager.NameNotFoundException){
                OpenSdkLog.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity" + "\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity," + '请' + "加上" + "com.tencent.connect.common.AssistActivity,详细信息请查看官网文档." + "\n配置示例如下: \n" + "<activity\n" + "     android:name=\"com.tencent.connect.common.AssistActivity\"\n" + "     android:screenOrientation=\"behind\"\n" + "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" + "     android:configChanges=\"orientation|keyboardHidden\">\n" + "</activity>")
                return false
            }catch (th: Throwable){
                OpenSdkLog.logException("openSDK_LOG.Tencent", "checkManifestConfig exception", th)
            }
            // Reaching here means neither lookup reported a missing activity.
            return true
        }

    }

}
