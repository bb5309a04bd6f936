package auth

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.garritor.ChannelHandle
import com.garritor.DecoderThread
import com.garritor.SessionTracker
import com.garritor.StreamInfoFactory
import com.bumptech.glide.load.data.DataFetcher
import com.drake.net.utils.scopeNetLife
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.hjq.window.OnWindowViewClickListener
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
    OnWindowViewClickListener, u3.a_2, TokenResultListener, k0.c0_2, m.d1_2,
    l.j_2, j4.g_2, i7.c_2, m.u0_2, i3.a_2, q4.f_2,
    s2.t_2, s2.a_2, s2.c0_2, m2.j_2 {

    /**
     * Default payload for each kind. Kind 29's 4-byte buffer is the scratch space for c(), and
     * kind 16's deque is the pool read by obtainEntry.
     */
    constructor(kind: Int): this(kind, when (kind) {
        29 -> ByteBuffer.allocate(4)
        16 -> ArrayDeque<Any?>(20)
        27 -> ha.b_2(24)
        2 -> arrayListOf<Any?>()
        else -> IntArray(5)
    })

    /**
     * Payload stays null here; the caller fills it in later, as the context constructor does with
     * the kind-14 instance.
     */
    constructor(kind: Int, marker: Boolean): this(kind, null)

    /**
     * This instance ends up holding an inner kind-14 QQAuth whose payload is the g8.b_2 token.
     * logout2 and getAppId2 cast through both layers and depend on that nesting.
     */
    constructor(appId: String?, context: Context): this(0, null) {
        // This is set first because the database deletion further down reads the same field.
        com.bumptech.glide.c_2.a_5 = context.applicationContext
        o8.a_2.B("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start")
        val qqAuth = QQAuth(14, false)
        o8.a_2.B("openSDK_LOG.QQAuth", "new QQAuth() --start")
        val qqToken = g8.b_2(0)
        qqToken.b = appId
        try {
            // A failure to start this thread is ignored, and setup carries on.
            DecoderThread(qqToken, 3, false).start()
        } catch (e: Exception) {
        }
        qqAuth.payload = qqToken
        val startArgs = arrayOfNulls<Any>(3)
        startArgs[0] = context
        // An appId of null gives "Aqcnull" here, since Kotlin turns null into "null" when
        // concatenating.
        startArgs[1] = "Aqc" + (qqToken.b as String?)
        // All stat setup goes through reflection, so it works only when those classes are present.
        // Any missing class or method ends here in the catch, and w9.x_2.h is set to true only
        // after every step succeeds.
        try {
            w9.x_2.d = Class.forName("com.tencent.stat.StatConfig")
            w9.x_2.e = Class.forName("com.tencent.stat.StatService")
            w9.x_2.e.getMethod("reportQQ", Context::class.java, String::class.java)
            w9.x_2.f = w9.x_2.e.getMethod("trackCustomEvent", Context::class.java, String::class.java, Array<String>::class.java)
            w9.x_2.e.getMethod("commitEvents", Context::class.java, Int::class.javaPrimitiveType)
            w9.x_2.g = w9.x_2.d.getMethod("setEnableStatService", Boolean::class.javaPrimitiveType)
            w9.x_2.e(context, qqToken)
            w9.x_2.d.getMethod("setAutoExceptionCaught", Boolean::class.javaPrimitiveType).invoke(w9.x_2.d, false)
            // 设置智能上报
            w9.x_2.d.getMethod("setEnableSmartReporting", Boolean::class.javaPrimitiveType).invoke(w9.x_2.d, true)
            // 设置上报频率 1天
            w9.x_2.d.getMethod("setSendPeriodMinutes", Int::class.javaPrimitiveType).invoke(w9.x_2.d, 1440)
            // 设置统计策略
            val reportStrategyEnum = Class.forName("com.tencent.stat.StatReportStrategy")
            val setStrategy = w9.x_2.d.getMethod("setStatSendStrategy", reportStrategyEnum)
            setStrategy.invoke(w9.x_2.d, reportStrategyEnum.getField("PERIOD").get(null))
            val startStatService = w9.x_2.e.getMethod("startStatService", Context::class.java, String::class.java, String::class.java)
            // The third start argument is filled in only now, just before the invoke that needs
            // all three.
            startArgs[2] = Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null)
            startStatService.invoke(w9.x_2.e, *startArgs)
            w9.x_2.h = true
        } catch (e: Exception) {
            o8.a_2.y("OpenConfig", "start4QQConnect exception: $e")
        }
        context.getSharedPreferences("BuglySdkInfos", 0).edit().apply {
            putString("bcb3903995", "3.5.17.lite")
            apply()
        }
        o8.a_2.B("openSDK_LOG.QQAuth", "new QQAuth() --end")
        o8.a_2.B("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end")
        payload = qqAuth

        // init info
        val reporter = m8.b_2.a()
        o8.a_2.D("AttaReporter", "init")
        reporter.a = appId
        val applicationInfo = context.applicationInfo
        // Fallback order: the loaded label, then nonLocalizedLabel when labelRes <= 0 or the
        // string resource otherwise, then "" if both fail.
        val appName: String = try {
            applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Throwable) {
            o8.a_2.z("openSDK_LOG.SystemUtils", "getAppName exception", e)
            try {
                val labelRes = applicationInfo.labelRes
                if (labelRes <= 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(labelRes)
            } catch (e2: Throwable) {
                o8.a_2.z("openSDK_LOG.SystemUtils", "getAppName getLabel exception", e2)
                ""
            }
        }
        reporter.b = appName
        m5.l_2.o(context, com.bumptech.glide.c_2.e())
        reporter.d = m5.l_2.h_2
        reporter.e = com.bumptech.glide.c_2.e()
        p8.e_2.g()
        val qqInstalled = p8.e_2.h(context, "com.tencent.mobileqq") != null
        o8.a_2.B("openSDK_LOG.SystemUtils", "isQQInstalled $qqInstalled")
        reporter.f = if (qqInstalled) "1" else "0"
        m5.l_2.o(context, "com.tencent.mobileqq")
        reporter.g = m5.l_2.i
        val pending = reporter.i
        // Queued events are drained oldest first. Each one gets the common fields and moves to h,
        // which leaves i empty.
        while (!pending.isEmpty()) {
            val event = pending.removeAt(0) as m8.c_2
            event.a_5.put("appid", reporter.a)
            event.a_5.put("app_name", reporter.b)
            event.a_5.put("app_ver", reporter.d)
            event.a_5.put("pkg_name", reporter.e)
            event.a_5.put("qq_install", reporter.f)
            event.a_5.put("qq_ver", reporter.g)
            event.a_5.put("openid", reporter.c)
            // Gives "<time>_<appid>_<openid>"; a missing time gives "null_...", and an empty
            // openid leaves a trailing "_".
            event.a_5.put("time_appid_openid", (event.a_5.get("time") as String?) + "_" + reporter.a + "_" + reporter.c)
            o8.a_2.D("AttaReporter", "fixDirtyData--------------------------$event")
            reporter.h.add(event)
        }
        com.bumptech.glide.c_2.a_5?.deleteDatabase("sdk_report.db")
        val deviceInfo = p8.b_2.a
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        val sharedPreferences = context.getSharedPreferences("device_info_file", 4)
        val model = deviceInfo.b
        // A stored value is used only when the current one is null or blank; with nothing stored,
        // "" is used.
        if (model == null || model.trim().isEmpty()) {
            deviceInfo.b = sharedPreferences.getString("build_model", "")
            o8.a_2.B("openSDK_LOG.DeviceInfoUtils", "init, model = " + deviceInfo.b)
        }
        val device = deviceInfo.a
        if (device == null || device.trim().isEmpty()) {
            deviceInfo.a = sharedPreferences.getString("build_device", "")
            o8.a_2.B("openSDK_LOG.DeviceInfoUtils", "init, device = " + deviceInfo.a)
        }
    }

    /**
     * Kind 10 removes the old callback before building one for the new insets, so X never holds a
     * stale one. The contains check stops the new callback being added twice.
     */
    override fun p(v: View, insets: k0.m2_2): k0.m2_2 {
        when(kind){
            10 ->{
                val bottomSheetHolder = payload as e4.f_2
                val bottomSheetCallback2 = bottomSheetHolder.l
                if (bottomSheetCallback2 != null) {
                    bottomSheetHolder.e.X.remove(bottomSheetCallback2)
                }
                val bottomSheetCallback3 = e4.e_2(bottomSheetHolder.h, insets)
                bottomSheetHolder.l = bottomSheetCallback3
                bottomSheetCallback3.e(bottomSheetHolder.window)
                val callbacks = bottomSheetHolder.e.X
                if (!callbacks.contains(bottomSheetHolder.l)) {
                    callbacks.add(bottomSheetHolder.l)
                }
                return insets
            }
            else -> {
                val scrimInsetsFrameLayout = payload as ScrimInsetsFrameLayout
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = Rect()
                }
                val impl = insets.a
                scrimInsetsFrameLayout.b.set(insets.b(), insets.d(), insets.c(), insets.a())
                scrimInsetsFrameLayout.a(insets)
                scrimInsetsFrameLayout.setWillNotDraw(impl.j() == c0.g_2.e || scrimInsetsFrameLayout.a == null)
                k0.o0_2.k(scrimInsetsFrameLayout)
                return impl.c()
            }
        }
    }

    /**
     * The plain lookup serves the common case. When two callers miss at once, putIfAbsent lets
     * only one handle be stored, and the loser returns that stored handle and drops its own
     * SessionTracker.
     */
    override fun createStreamInfo(key: String): ChannelHandle {
        val map = payload as ConcurrentHashMap<String, ChannelHandle>
        map[key]?.also {
            return it
        }
        val sessionTracker = SessionTracker(key)
        map.putIfAbsent(key, sessionTracker)?.also {
            return it
        }
        return sessionTracker
    }

    override fun onPositionDiscarded(position: Int) {
    }

    override fun onCountChanged(size: Int) {
    }

    /**
     * A null value leaves the digest untouched, so the key is not added either. The 4-byte buffer
     * is shared by every call, hence the lock; the position goes back to 0 first, or the second
     * putInt would overflow it. ByteBuffer is big-endian by default, so a value of 1 adds bytes 00
     * 00 00 01.
     */
    override fun c(key: ByteArray, value: Any?, md: MessageDigest) {
        val realValue = value as Int?
        realValue?.also {
            md.update(key)
            synchronized((payload as ByteBuffer)){
                (payload as ByteBuffer).run {
                    (this as Buffer).position(0)
                    md.update(putInt(realValue).array())
                }
            }
        }
    }

    override fun create(): Any {
        val autoDisposeAdapter = payload as b.k0_2
        return o2.m_2(
            autoDisposeAdapter.c as h3.g_2,
            autoDisposeAdapter.d as ja.a_2
        )
    }

    override fun f(assetManager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k_2(assetManager, path, 1)
    }

    override fun g(menu: l.l_2) {
        val menuHolder = payload as g.g0_2
        val cb = menuHolder.b
        // In the first case the panel is closed. In the second it is opened only when
        // onPreparePanel agrees.
        if (menuHolder.a.a.p()) {
            cb.onPanelClosed(108, menu)
        } else if (cb.onPreparePanel(0, null, menu)) {
            cb.onMenuOpened(108, menu)
        }
    }

    /**
     * Width and height both report collapsedSize, so the collapsed button is square.
     */
    override fun getHeight(): Int = (payload as ExtendedFloatingActionButton).collapsedSize

    override fun getPaddingEnd(): Int = (payload as ExtendedFloatingActionButton).collapsedPadding

    override fun getPaddingStart(): Int = (payload as ExtendedFloatingActionButton).collapsedPadding

    override fun getWidth(): Int = (payload as ExtendedFloatingActionButton).collapsedSize

    override fun h(table: s2.y_2): s2.s_2 {
        return when(kind){
            23 -> s2.b_2(0, payload as AssetManager?, this)
            24 -> s2.b_2(payload as Resources?, table.b(Uri::class.java, AssetFileDescriptor::class.java))
            25 -> s2.d0_2(this)
            else -> t2.a_2(payload as ha.b_2?)
        }
    }

    /**
     * A pooled entry is reused when the deque has one, otherwise a new one is made. b and c are
     * always overwritten, so no earlier values carry over.
     */
    fun obtainEntry(type: Class<*>, index: Int): ja.f_2 = ((payload as ArrayDeque<*>).poll() as ja.f_2?
        ?: ja.f_2(this))
        .also {
            it.b = index
            it.c = type
        }

    override fun i(): ViewGroup.LayoutParams {
        val fab = payload as ExtendedFloatingActionButton;
        return ViewGroup.LayoutParams(fab.collapsedSize, fab.collapsedSize);
    }

    override fun l(menu: l.l_2, item: MenuItem): Boolean {
        return false;
    }

    override fun a(value: Any?) {
        val realValue = value as Int?
        if ((payload as MinutePicker).mOnValueChangeListener != null) {
            realValue!!
        }
    }

    override fun m(uri: Uri): DataFetcher<*> = com.bumptech.glide.load.data.n_2(1, uri, payload as ContentResolver)

    override fun setCurrentPage(currentPage: Int) {
        (payload as ActivityPhoneFileUploadBinding).viewPager.currentItem = currentPage
    }

    /**
     * An editor view, or any view in edit mode, takes focus itself. Otherwise the current focus is
     * used, then the content view. Work is posted only while the window has focus.
     */
    fun focusFirstView() {
        (payload as View?)?.run {
            val findFocus2 = if(isInEditMode || onCheckIsTextEditor()) { // 使 View 持有焦点
                requestFocus()
                this
            }else
                rootView.findFocus()

            (findFocus2 ?: rootView.findViewById<View>(android.R.id.content))?.run {
                if (hasWindowFocus())
                    post(c4.a_2(2, this))
            }
        }
    }

    /**
     * Clears the token's c field and the reported openid, then drops the stored session keys for
     * this appId.
     */
    fun logout2() {
        o8.a_2.B("openSDK_LOG.Tencent", "logout()")
        reportEvent("logout");
        (payload as QQAuth).apply {
            System.currentTimeMillis()
            "0".toLong()
            val qqToken = payload as g8.b_2
            qqToken.c = null
            val reporter = m8.b_2.a()
            o8.a_2.D("AttaReporter", "updateOpenId")
            reporter.c = ""
            val appId = qqToken.b as String?
            g8.b_2.k().edit().apply {
                remove(g8.b_2.q(appId))
                remove(g8.b_2.q(appId))
                remove(g8.b_2.p(appId))
                apply()
            }
            o8.a_2.B("openSDK_LOG.QQToken", "removeSession sucess")
        }
    }

    fun getAppId2(): String? = (payload as QQAuth).let {
        ((it.payload as g8.b_2).b as String?).also { appId ->
            o8.a_2.B("openSDK_LOG.Tencent", "getAppId() appid =$appId");
            // Every lookup of the appId is also reported as an event.
            m8.b_2.a().b("getAppId", "", appId);
        }
    }

    fun hideKeyboard() {
        (payload as View?)?.run{
            (context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onClick(easyWindow: EasyWindow<*>, v: View) {
        (payload as GameWebActivity).let {
            it.game?.run {
                GameWebMoreDialog(this).show(it.supportFragmentManager, "more")
            }
        }
    }

    override fun onTokenSuccess(p0: String?) {
        if(p0.isNullOrEmpty()){
            return
        }
        try {
            val ret = GsonUtils.gson.fromJson<TokenRet>(p0, object : TypeToken<TokenRet>() {}.type)
            val code = ret.code
            // Only code 600000 starts the login request. Any other code, or JSON that fails to
            // parse, is ignored.
            if (code != "600001" && code == "600000") {
                val activity = payload as LoginOneKeyActivity
                val token = ret.token
                activity.scopeNetLife(block = OneKeyLoginCoroutine(activity, token, null))
                    .catch(DispatchFunction2(25, activity))
            }
        } catch (e: Exception) {
        }
    }

    override fun onTokenFailed(p0: String?) {
        (payload as LoginOneKeyActivity).apply {
            if(p0.isNullOrEmpty()){
                return
            }
            try {
                val tokenRet = GsonUtils.gson.fromJson<TokenRet>(p0, object : TypeToken<TokenRet>() {}.type)
                // Code 700000 closes the page with no toast. Any other failure shows the toast
                // only when loginFlag is set, and closes the page either way.
                if ("700000" == tokenRet.code) {
                    authHelper.quitLoginPage()
                } else {
                    if (loginFlag)
                        AppUtils.showToast("手机号一键登录失败，请检查SIM卡是否插入成功，并打开移动数据流量,必要时请重启app")

                    authHelper.quitLoginPage()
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

        @JvmStatic
        fun reportEvent(name: String, vararg params: Any?) {
            // Params are read as key/value pairs. ("a", 1, "b", 2) gives "a:1|b:2", while an empty
            // or odd-length list sends "".
            val sb = StringBuilder()
            val joined = if (params.isEmpty() || params.size % 2 != 0) {
                ""
            } else {
                for (i in params.indices step 2) {
                    if(i > 0) sb.append('|')
                    sb.append(params[i]).append(':').append(params[i + 1])
                }
                sb.toString()
            }
            m8.b_2.a().b(name, joined, "")
        }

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
                o8.a_2.y("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + hint)
                return false
            } catch (th: Throwable) {
                o8.a_2.z("openSDK_LOG.Tencent", "checkManifestConfig exception", th)
            }
            try{
                val componentName2 = ComponentName(context.packageName, "com.tencent.connect.common.AssistActivity")
                // 获取组件信息，PackageManager.GET_META_DATA告诉系统我们需要获取额外的meta-data信息。
                context.packageManager.getActivityInfo(componentName2, PackageManager.GET_META_DATA)
            }catch (nameNotFoundException: PackageManager.NameNotFoundException){
                o8.a_2.y("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity" + "\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity," + '请' + "加上" + "com.tencent.connect.common.AssistActivity,详细信息请查看官网文档." + "\n配置示例如下: \n" + "<activity\n" + "     android:name=\"com.tencent.connect.common.AssistActivity\"\n" + "     android:screenOrientation=\"behind\"\n" + "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" + "     android:configChanges=\"orientation|keyboardHidden\">\n" + "</activity>")
                return false
            }catch (th: Throwable){
                o8.a_2.z("openSDK_LOG.Tencent", "checkManifestConfig exception", th)
            }
            return true
        }

        // Returns null when the app id matches the current instance, an empty string otherwise.
        @JvmStatic
        @Synchronized
        fun getAuthorities(appId: String?): String? {
            reportEvent("getAuthorities", "appid", appId)
            // Null also comes back for an empty appId or when there is no instance, so null alone
            // does not prove a match.
            if (TextUtils.isEmpty(appId)) {
                o8.a_2.B("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)")
                return null
            }
            val instance = sInstance
            if (instance == null) {
                o8.a_2.B("openSDK_LOG.Tencent", "sInstance == null")
                return null
            }
            // getAppId2 reports its own event, so one call here sends two reports.
            return if (appId == instance.getAppId2()) null else ""
        }
    }

}
