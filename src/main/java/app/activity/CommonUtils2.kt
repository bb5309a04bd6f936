/*
 * Keeps the app's static helper functions. They cover an encrypted list of saved login accounts,
 * screen and system-bar measurements, file copying, SDK startup, permission-result handling, and
 * small parsing and formatting tasks. Saved accounts always pass through loadAccounts. It decrypts
 * an AES-GCM ciphertext and IV held in CredentialKeyStore prefs, or converts the PrefsManager copy
 * once. saveLoginAccount and removeAccount each load the whole list, change it and write it back
 * through saveAccounts. Shared mutable state sits in companion @JvmField fields such as
 * screenSizeCache, versionName, versionPrefix and layoutSuppressSupported, with no locking.
 * getContentHeight combines getRealScreenHeight, getStatusBarHeight and hasNavigationBar.
 */
package app.activity

import android.Manifest
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Path
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EdgeEffect
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.drake.net.utils.scope
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.ui.act.CloudSpaceActivity
import com.lormevio.qygf.ui.act.PermissionActivity
import com.lormevio.qygf.ui.act.PhoneBatchAppOperationActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.UtilHelpers
import com.lormevio.qygf.utils.helper.CredentialKeyStore
import com.lormevio.qygf.utils.helper.PermissionConfig
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.SdkLoadListener
import com.smart.sdk.CloudPhoneSdk
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.connect.common.AssistActivity
import androidx.core.provider.FontRequest
import androidx.core.view.animation.PathInterpolatorCompat as InterpolatorFactory
import androidx.core.graphics.PathParser
import com.luck.picture.lib.loader.SandboxFileLoader
import com.lormevio.qygf.utils.helper.initSdkCoroutine
import kotlin.ranges.UIntRange as UnsignedRange
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks as PermissionResultListener
import pub.devrel.easypermissions.AfterPermissionGranted as RunAfterGrant
import androidx.core.content.ContextCompat
import qqdevice.DeviceInfo
import qqopen.OpenSdkConfig
import qqsdk.DeviceInfoStore
import qqsdk.QqVersionUtils
import sdklog.OpenSdkLog
import kotlin.reflect.KClass
import kotlin.reflect.KType
import com.google.android.material.resources.MaterialAttributes as ThemeAttrs
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.LinkedBlockingDeque
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.jvm.internal.TypeReference
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.SerializersModule
import org.json.JSONException
import org.json.JSONObject

abstract class CommonUtils2 {
    fun onAttachView(customerView: View) {
    }

    fun onDetachView() {
    }

    companion object {
        @JvmField
        var basicApp: BasicApp? = null

        @JvmField
        var supportsFlag: Boolean? = null

        /**
         * Starts true and is set to false the first time suppressLayout throws NoSuchMethodError
         * below API 29. Nothing sets it back, so later calls on that device skip the attempt
         * entirely.
         */
        @JvmField
        var layoutSuppressSupported = true

        /**
         * Holds the "width" + "x" + "height" string built by getScreenSize. Once it is non-empty
         * it is returned as is, so a later rotation or display change is not reflected.
         */
        @JvmField
        var screenSizeCache: String? = null

        /**
         * Written by loadAppVersion as everything before the last dot of versionName, e.g. "2.5.1"
         * gives "2.5"; stays "" until that succeeds.
         */
        @JvmField
        var versionPrefix: String = ""

        @JvmField
        var versionName: String = ""

        @JvmField
        var deviceModel: String? = null

        @JvmField
        var prefs: SharedPreferences? = null

        // Reads the saved account list. The encrypted copy in CredentialKeyStore prefs is tried
        // first. If it is missing or decrypts to nothing, the plain legacy value in PrefsManager
        // is parsed, re-saved encrypted and removed. On that legacy path the legacy value is
        // removed only if the encrypted save succeeded; otherwise it is kept for a later call.
        @JvmStatic
        fun loadAccounts(): List<SavedLoginAccount> {
            val keyPrefs = CredentialKeyStore.prefs
            // Both the IV and the ciphertext key must be present. If either is missing, decrypted
            // stays "" and the PrefsManager path below runs.
            val iv = keyPrefs.value.getString("accounts_iv", null)
            var decrypted = ""
            if (iv != null) {
                val cipherText = keyPrefs.value.getString("accounts_cipher_text", null)
                if (cipherText != null) {
                    decrypted = runCatching {
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        cipher.init(
                            Cipher.DECRYPT_MODE,
                            CredentialKeyStore.key,
                            GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP))
                        )
                        String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), Charsets.UTF_8)
                    }.getOrElse {
                        // 解密失败时清除已保存的密文
                        CredentialKeyStore.prefs.value.edit().clear().apply()
                        ""
                    }
                }
            }
            // A successful decrypt that yields an empty string is treated like no stored data, so
            // the PrefsManager value is consulted instead.
            val stored = decrypted.ifEmpty { null }
            if (stored != null) return parseAccounts(stored)
            val mmkv = PrefsManager.getInstance()
            // A missing legacy key reads as "".
            val old = mmkv.getStringOrEmpty("params_login_accounts")
            // With neither source present, the result is an empty list and nothing is written.
            if (old.isEmpty()) return emptyList()
            val result = parseAccounts(old)
            // Even when the PrefsManager text cannot be parsed, result is an empty list and
            // saveAccounts encrypts "[]". The old key is then dropped, and later calls decrypt
            // "[]" and return an empty list.
            val success = saveAccounts(result)
            // The legacy key is removed only after a successful save. Later calls then read only
            // the encrypted copy.
            if (success) mmkv.remove("params_login_accounts")
            return result
        }

        /**
         * Parses a JSON array of SavedLoginAccount with Gson. Any parse exception becomes an empty
         * list, so malformed text never throws out of this method.
         */
        @JvmStatic
        fun parseAccounts(raw: String): List<SavedLoginAccount> {
            // 尝试解析，并捕获各种解析异常
            val accounts: List<SavedLoginAccount> = kotlin.runCatching {
                GsonUtils.gson.fromJson<List<SavedLoginAccount>>(
                    raw, object : TypeToken<List<SavedLoginAccount>>() {}.type
                )
            }.getOrElse {
                emptyList()
            }
            // 只有当所有【refreshToken】都为空时 --- 才采用另一种方法解析
            if (accounts.isEmpty() || accounts.any { it.refreshToken.isNotEmpty() }) return accounts
            // Reached only when every parsed account has an empty refreshToken; the same raw text
            // is parsed again with the same type.
            val secondary: List<SavedLoginAccount> = kotlin.runCatching {
                GsonUtils.gson.fromJson<List<SavedLoginAccount>>(
                    raw, object : TypeToken<List<SavedLoginAccount>>() {}.type
                )
            }.getOrElse {
                emptyList()
            }
            // Nothing is added to migrated before it is returned, so this path yields an empty
            // list. On the PrefsManager path of loadAccounts that empty list is then saved and the
            // old key removed.
            val migrated = ArrayList<SavedLoginAccount>(secondary.size)
            val iterator = secondary.iterator()
            // 旧格式的账号没有 refreshToken，无法恢复，不迁移
            return migrated
        }

        /**
         * Encrypts the whole list as JSON. Init is given no IV, so the cipher supplies a fresh
         * one, which is read back from cipher.iv and stored beside the ciphertext. Any exception
         * returns false and leaves the prefs untouched. True means the edit was handed to apply(),
         * which writes to disk asynchronously.
         */
        @JvmStatic
        fun saveAccounts(accounts: List<SavedLoginAccount>): Boolean {
            val json = GsonUtils.toJson(accounts)
            return runCatching {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, CredentialKeyStore.key)
                val encrypted = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
                CredentialKeyStore.prefs.value.edit()
                    .putString("accounts_iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
                    .putString("accounts_cipher_text", Base64.encodeToString(encrypted, Base64.NO_WRAP))
                    .apply()
                true
            }.getOrDefault(false)
        }

        /**
         * Stores the just-logged-in account at the head of the list. It needs both objects
         * non-null and a non-empty refreshToken. The id comes from profile.id, or from
         * loginResult.userId when that is empty; e.g. an empty profile id with userId 0 gives "0",
         * which is rejected. The boolean from saveAccounts is ignored.
         */
        @JvmStatic
        fun saveLoginAccount(loginResult: LoginInfo?, profile: UserInfo?) {
            if (loginResult == null || profile == null || loginResult.refreshToken.isEmpty()) return
            val accountId = profile.id.ifEmpty { loginResult.userId.toString() }
            if (accountId.isEmpty() || accountId == "0") return
            val accounts = loadAccounts().toMutableList()

            // Dropping any entry with the same id first means a repeat login moves that account to
            // index 0 instead of duplicating it, keeping the list newest first.
            accounts.removeAll { it.userId == accountId }
            accounts.add(
                0, SavedLoginAccount(accountId, profile.phone, profile.headImg, loginResult.refreshToken)
            )
            saveAccounts(accounts)
        }

        /**
         * Rewrites the list without entries whose userId matches. An unknown id re-saves the list
         * unchanged. Because it goes through loadAccounts, it can also trigger the one-time
         * PrefsManager conversion.
         */
        @JvmStatic
        fun removeAccount(userId: String) {
            saveAccounts(loadAccounts().filter { it.userId != userId })
        }

        /**
         * From API 29 suppressLayout is called directly. Below that it is tried once per process;
         * a NoSuchMethodError clears layoutSuppressSupported, so the call becomes a no-op from
         * then on.
         */
        @JvmStatic
        fun suppressLayoutCompat(view: ViewGroup, text: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                view.suppressLayout(text)
            } else if (layoutSuppressSupported) {
                try {
                    view.suppressLayout(text)
                } catch (_: NoSuchMethodError) {
                    layoutSuppressSupported = false
                }
            }
        }

        /**
         * Produces two lowercase hex digits per byte. Null input gives null and an empty array
         * gives "".
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String? {
            if (bytes == null) return null
            val hex = StringBuilder(2 * bytes.size)
            for (b in bytes) {
                // Masking with 255 turns signed bytes into 0..255, e.g. byte -1 becomes 255 and
                // prints "ff". A value such as 10 prints "a" and is padded to "0a" below.
                val i = b.toInt() and 255
                var s = Integer.toString(i, 16)
                if (s.length == 1) {
                    s = "0$s"
                }
                hex.append(s)
            }
            return hex.toString()
        }

        /**
         * Hashes the UTF-8 bytes of s and writes the digest as lowercase hex, high nibble first.
         * E.g. a byte 0xAB splits into parts 10 and 11, giving "ab". If MD5 is unavailable, the
         * input string itself is returned instead of a hash.
         */
        @JvmStatic
        fun md5Hex(s: String): String {
            try {
                val h = MessageDigest.getInstance("MD5")
                h.update(getBytesUtf8(s))
                val hash = h.digest() ?: return s
                val hex = StringBuilder()
                for (tmp in hash) {
                    var part = tmp.toInt() ushr 4 and 15
                    hex.append((if (part < 10) '0'.code + part else '\u0057'.code + part).toChar())
                    part = tmp.toInt() and 15
                    hex.append((if (part < 10) '0'.code + part else '\u0057'.code + part).toChar())
                }
                return hex.toString()
            } catch (e: NoSuchAlgorithmException) {
                OpenSdkLog.logError("openSDK_LOG.Util", "encrypt has exception: " + e.message)
                return s
            }
        }

        /**
         * Returns an empty array instead of throwing if the charset lookup fails, so callers such
         * as md5Hex then hash zero bytes.
         */
        @JvmStatic
        fun getBytesUtf8(str: String): ByteArray {
            return try {
                str.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                OpenSdkLog.logException("openSDK_LOG.Util", "getBytesUTF8: UnsupportedEncodingException", e)
                ByteArray(0)
            }
        }

        /**
         * Null or empty input gives "". NO_WRAP keeps the Base64 output on one line with no
         * trailing newline.
         */
        @JvmStatic
        fun toBase64(text: String?): String {
            if (!TextUtils.isEmpty(text)) {
                return try {
                    Base64.encodeToString(text!!.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
                } catch (e: UnsupportedEncodingException) {
                    OpenSdkLog.logError("openSDK_LOG.Util", "convert2Base64String exception: " + e.message)
                    ""
                }
            }
            return ""
        }

        /**
         * Returns true whenever it cannot tell: null context, ACCESS_NETWORK_STATE not granted, or
         * no ConnectivityManager. It returns false when the network list is empty, could not be
         * read, or has no entry connected or connecting.
         */
        @JvmStatic
        fun isNetworkAvailable(ctx: Context?): Boolean {
            if (ctx == null)
                return true
            //权限检查：如果权限没有允许的时候
            try {
                if (ctx.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            } catch (e: Exception) {
                OpenSdkLog.logException("openSDK_LOG.Util", "checkSelfPermission exception", e)
            }

            //获取手机的连接服务管理器，这里是连接管理器类
            var connectivity: ConnectivityManager? = null
            try {
                connectivity = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            } catch (t: Throwable) {
                OpenSdkLog.logException("openSDK_LOG.Util", "Util.isNetWorkAvailable getConnectivity has exception", t)
            }
            if (connectivity == null) {
                return true
            } else {
                var info: Array<NetworkInfo>? = null
                try {
                    info = connectivity.allNetworkInfo // 获取网络连接信息
                } catch (e: Exception) {
                    OpenSdkLog.logException("openSDK_LOG.Util", "Util.isNetWorkAvailable has exception: ", e)
                }
                if (info != null && info.isNotEmpty()) {
                    for (element in info) {
                        if (element.isConnectedOrConnecting) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Cuts the string to at most max_bytes of UTF-8 and never splits a character's bytes. Null
         * or empty input gives "". If an exception occurs, the input is returned unchanged.
         */
        @JvmStatic
        fun truncateUtf8(`in`: String?, max_bytes: Int): String? {
            if (TextUtils.isEmpty(`in`)) return ""
            try {
                // result_encoding and result_ellipsis are null here, so the encoding resolves to
                // UTF-8 and no suffix is ever appended.
                val result_encoding: String? = null
                val encoding_for_test = if (!TextUtils.isEmpty(result_encoding)) result_encoding else "UTF-8"
                if (`in`?.toByteArray(charset(encoding_for_test ?: "UTF-8"))!!.size <= max_bytes) {
                    return `in`
                }
                var bytes = 0
                // Adds each character's encoded size and stops before the first one that would
                // overflow. E.g. "aé" with max_bytes 2: 'a' adds 1, 'é' adds 2 for a total of 3,
                // so "a" is returned.
                for (i in `in`.indices) {
                    bytes += `in`.substring(i, i + 1)
                        .toByteArray(charset(encoding_for_test ?: "UTF-8")).size
                    if (bytes > max_bytes) {
                        val result =
                            `in`.substring(0, i)
                        val result_ellipsis: String? = null
                        if (!TextUtils.isEmpty(result_ellipsis)) {
                            return result + result_ellipsis
                        }
                        return result
                    }
                }
            } catch (unused: Exception) {
                OpenSdkLog.logError("openSDK_LOG.Util", "Util.subString has exception: " + unused.message)
            }
            return `in`
        }

        /**
         * Accepts the browser package named in the code only if its version is at least 4.3, does
         * not start with "4.4", and its first signing signature's MD5 hex equals the fixed value.
         * A missing package or any other exception yields false.
         */
        @JvmStatic
        fun isQqBrowserAvailable(act: AssistActivity): Boolean {
            return try {
                val mQQBrowserPkName = "com.tencent.mtt"
                val pi = act.packageManager.getPackageInfo(mQQBrowserPkName, PackageManager.GET_SIGNATURES)
                val ver = pi.versionName
                if (QqVersionUtils.compareVersion(ver, "4.3") < 0 || ver!!.startsWith("4.4")) return false
                val signatures = pi.signatures
                if (signatures != null) {
                    try {
                        val digest = MessageDigest.getInstance("MD5")
                        digest.update(signatures[0].toByteArray())
                        val strMd5 = bytesToHex(digest.digest())
                        digest.reset()
                        val RightMD5_SIGNATURE = "d8391a394d4a179e6fe7bdb8a301258b"
                        if (RightMD5_SIGNATURE == strMd5) return true
                    } catch (e: NoSuchAlgorithmException) {
                        OpenSdkLog.logError("openSDK_LOG.Util", "isQQBrowerAvailable has exception: " + e.message)
                    }
                }
                false
            } catch (unused: Exception) {
                false
            }
        }

        /**
         * Reads the "_data" column of the first row for the given uri and selection. It returns ""
         * when the cursor is null, has no rows, or lacks the column (IllegalArgumentException).
         * The cursor is closed in finally on every path.
         */
        @JvmStatic
        fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                }
            } catch (e: IllegalArgumentException) {
                Log.i("Luban", String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.message))
            } finally {
                cursor?.close()
            }
            return ""
        }

        /**
         * Uses getRealSize, so the pixel height includes system bars and follows the current
         * orientation. The application context is used for the WindowManager lookup.
         */
        @JvmStatic
        fun getRealScreenHeight(ctx: Context): Int {
            val wm = ctx.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }

        @JvmStatic
        fun getRealScreenWidth(ctx: Context): Int {
            val wm = ctx.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

        /**
         * Only an Activity can answer; any other context gives false. It looks among the decor
         * view's direct children for a visible view whose resource entry name is
         * "navigationBarBackground". Children without an id are skipped, and a failed name lookup
         * counts as "".
         */
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            if (context !is Activity) return false
            val decor = (context as Activity).window.decorView as ViewGroup
            var hasBar = false
            for (i in 0 until (decor as ViewGroup).childCount) {
                val child =
                    (decor as ViewGroup).getChildAt(i)
                if (child.id != View.NO_ID) {
                    val resName = try {
                        (context as Activity).resources.getResourceEntryName(child.id)
                    } catch (unused: Exception) {
                        ""
                    }
                    if ("navigationBarBackground" == resName && child.visibility == View.VISIBLE) {
                        hasBar = true
                        break
                    }
                }
            }
            // When the background view is found, it decides whether the bar is shown. For one
            // brand string below API 29 it reads a global setting, where 0 means shown. Otherwise
            // the bar counts as shown unless SYSTEM_UI_FLAG_HIDE_NAVIGATION is set on the decor
            // view.
            if (hasBar) {
                var brand =
                    "unknown"
                try {
                    val rs =
                        Build.BRAND
                    if (!rs.isNullOrEmpty()) {
                        brand = rs.lowercase(Locale.getDefault())
                    }
                } catch (t: Throwable) {
                }
                var manufacturer =
                    "unknown"
                try {
                    val rs =
                        Build.MANUFACTURER
                    if (!rs.isNullOrEmpty()) {
                        manufacturer = rs.lowercase(Locale.getDefault())
                    }
                } catch (t: Throwable) {
                }
                val rom = "samsung"
                // Brand and manufacturer default to "unknown" and are lowercased, so the substring
                // check is case-insensitive. A missing global setting throws, is swallowed, and
                // falls through to the flag check.
                if ((brand.contains(rom) || manufacturer.contains(rom)) && Build.VERSION.SDK_INT < 29) {
                    try {
                        val shownBar = Settings.Global.getInt(
                            (context as Activity).contentResolver, "navigationbar_hide_bar_enabled"
                        ) == 0
                        return shownBar
                    } catch (unused: Exception) {
                    }
                }
                return (decor.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            return hasBar
        }

        /**
         * Returns the real screen height minus the status bar, and also minus the navigation bar
         * when hasNavigationBar reports one. A non-Activity context therefore subtracts only the
         * status bar.
         */
        @JvmStatic
        fun getContentHeight(context: Context): Int {
            val screenHeight: Int =
                getRealScreenHeight(context)
            var statusBarHeight = getStatusBarHeight(context)
            if (hasNavigationBar(context)) {
                val isPortrait =
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                val hasNavBar =
                    hasNavigationBar(
                        context
                    )
                var navBarHeight = 0
                if (hasNavBar) {
                    // The system dimen name depends on orientation, so landscape uses its own
                    // height value.
                    val key: String =
                        if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                    try {
                        val resourceId = Resources.getSystem().getIdentifier(key, "dimen", "android")
                        if (resourceId > 0) {
                            val n1 = context.resources.getDimensionPixelSize(resourceId)
                            val n2 = Resources.getSystem().getDimensionPixelSize(resourceId)
                            // The system value is taken if it is at least the app-resources value.
                            // Otherwise the app value is rescaled by the density ratio and rounded
                            // half away from zero, e.g. n1 144 at density 3.0 with system density
                            // 2.625 gives 126.
                            if (n2 >= n1) {
                                navBarHeight = n2
                            } else {
                                val density = context.resources.displayMetrics.density
                                val density2 =
                                    Resources.getSystem().displayMetrics.density
                                val scaled = n1.toFloat() * density2 / density
                                navBarHeight = (if (scaled >= 0f) scaled + 0.5f else scaled - 0.5f).toInt()
                            }
                        }
                    } catch (unused: Resources.NotFoundException) {
                    }
                }
                statusBarHeight += navBarHeight
            }
            return screenHeight - statusBarHeight
        }

        /**
         * Rounds by adding 0.5 before truncating, e.g. 26dp at density 2.75 is 71.5 + 0.5 = 72px.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
                return (dp * context.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
        }

        /**
         * Reads the platform status_bar_height dimen, preferring the system-resources value and
         * rescaling the app-resources value by density when that one is larger. A zero result,
         * including a missing identifier, falls back to 26dp, e.g. 78px at density 3.
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val system: Resources = Resources.getSystem()
            val hasStatusBar = system.getIdentifier("status_bar_height", "dimen", "android")
            var statusbar: Int
            if (hasStatusBar > 0) {
                try {
                    val n1 = context.resources.getDimensionPixelSize(hasStatusBar)
                    statusbar = system.getDimensionPixelSize(hasStatusBar)
                    if (statusbar < n1) {
                        val density = context.resources.displayMetrics.density
                        val density2 = system.displayMetrics.density
                        val scaled = n1.toFloat() * density2 / density
                        statusbar = (if (scaled >= 0f) scaled + 0.5f else scaled - 0.5f).toInt()
                    }
                } catch (e: Exception) {
                    val define: Resources = Resources.getSystem()
                    statusbar = define.getDimensionPixelSize(
                        define.getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android"
                        )
                    )
                }
            } else {
                statusbar = 0
            }
            return if (statusbar == 0) {
                dpToPx(context, 26.0f)
            } else statusbar
        }

        @JvmStatic
        fun isHttpUrl(url: String?): Boolean {
            if (url == null) return false
            return url.startsWith("http://") || url.startsWith("https://")
        }

        /**
         * Only null or zero length counts as empty; " " is not empty.
         */
        @JvmStatic
        fun isEmpty(sequence: String?): Boolean {
            return sequence == null || sequence.length == 0
        }

        /**
         * Startup sequence for the SDKs. It starts initSdkCoroutine in a scope without waiting for
         * it, sets up the crash reporter with the app id from resources, then loads the cloud
         * phone SDK with a config map. Last it records Build.MODEL in DeviceInfoStore and, when a
         * context is available, in the "device_info_file" preferences.
         */
        @JvmStatic
        fun initSdkInternal(application: Application) {
            var context: Context? = null
            scope { initSdkCoroutine(application) }

            val buglyAppId = application.getString(R.string.sdk_bugly_id)
            CrashReport.initCrashReport(application, buglyAppId, false)

            val sdkConfig: HashMap<String?, Any?> = HashMap<String?, Any?>()
            sdkConfig.put("loadCallback", SdkLoadListener())
            // protocolMode is 1 when the stored switch setting is true and 2 otherwise, including
            // when it was never set.
            val protocolMode = if (PhoneConfigHelper.getBooleanSetting("params_phone_config_switch_protocol_model", false)) 1 else 2
            sdkConfig.put("protocolMode", protocolMode)

            // A load failure is only printed. The crash reporter set up above stays in place, and
            // the device-model bookkeeping below still runs.
            try {
                CloudPhoneSdk.load(application, sdkConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                val detail = ex.message
            }

            var deviceName = Build.MODEL
            OpenSdkLog.logInfo(
                "openSDK_LOG.Tencent",
                "setIsPermissionGranted, isPermissionGranted: true, model = $deviceName"
            )
            // A null or blank model is logged and replaced by "unknown" before it is stored.
            if (deviceName == null || deviceName.trim { it <= ' ' }.isEmpty()) {
                OpenSdkLog.logError(
                    "openSDK_LOG.Tencent",
                    "setIsPermissionGranted error! model= [$deviceName]"
                )
                deviceName = "unknown"
            }
            // The permission flag is set to true unconditionally on every call.
            OpenSdkConfig.permissionGranted = true
            val deviceInfo: DeviceInfo = DeviceInfoStore.instance
            val android = com.bumptech.glide.c_2.a_5
            // context stays null unless that static field holds a value. With null, only the
            // in-memory buildModel changes and no preferences are written.
            if (android != null) context = android
            OpenSdkLog.logInfo(
                "openSDK_LOG.DeviceInfoUtils",
                "setBuildModel, model = $deviceName"
            )
            if (deviceName.trim { it <= ' ' }.isEmpty()) {
                deviceInfo.buildModel = ""
                if (context != null) {
                    context.getSharedPreferences("device_info_file", 4).edit().remove("build_model").commit()
                }
            } else {
                // If the stored model already equals the current one, the method returns here,
                // skipping the preference write and ending initSdkInternal.
                val current = deviceInfo.buildModel
                if (current != null && current == deviceName) {
                    OpenSdkLog.logInfo(
                        "openSDK_LOG.DeviceInfoUtils",
                        "setBuildModel, needn't update sp."
                    )
                    return
                }
                deviceInfo.buildModel = deviceName
                if (context != null) {
                    context.getSharedPreferences("device_info_file", 4).edit()
                        .putString("build_model", deviceInfo.buildModel).commit()
                    OpenSdkLog.logInfo("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.")
                }
            }
        }

        /**
         * True when filePath contains the path of the first external files directory as a
         * substring, anywhere in the string and not only as a prefix. That directory is created if
         * missing. A null context field, an empty path or no directory gives false.
         */
        @JvmStatic
        fun isInExternalStorage(filePath: String?): Boolean {
            var dataDir: String?

            val android = com.bumptech.glide.c_2.a_5
            run {
                var dataDirs: Array<out File>?
                try {
                    dataDirs = android?.getExternalFilesDirs(null)
                } catch (thr: Throwable) {
                    OpenSdkLog.logException("openSDK_LOG.Util", "getExternalFilesDirs exception", thr)
                    dataDirs = null
                }
                val thisDataDir = if (dataDirs != null && dataDirs.isNotEmpty()) dataDirs[0] else null
                dataDir = null
                if (thisDataDir != null) {
                    if (!thisDataDir.exists()) {
                        thisDataDir.mkdirs()
                    }
                    dataDir = thisDataDir.toString()
                }
            }
            return !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(dataDir) && filePath!!.contains(dataDir!!)
        }

        /**
         * Loosens input for JSONObject. Bare "true" or "false" becomes {value : ...}, which
         * org.json accepts despite the unquoted key. Input that still is not a JSON object throws
         * JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseJsonLoose(str: String): JSONObject {
            var jsonStr = str
            if ("false" == jsonStr) {
                jsonStr = "{value : false}"
            }
            if ("true" == jsonStr) {
                jsonStr = "{value : true}"
            }

            // Removes a callback wrapper. Since the regex is greedy, everything up to "allback("
            // and from the final ");" on is dropped, e.g. "jsonpCallback({\"a\":1});" becomes
            // {"a":1}.
            if (jsonStr.contains("allback(")) {
                val pattern = "[\\s\\S]*allback\\(([\\s\\S]*)\\);[^\\)]*\\z"
                jsonStr = jsonStr.replaceFirst(pattern.toRegex(), "$1").trim { it <= ' ' }
            }
            // Takes the second-to-last character as the value, e.g. "online[0]=1;" becomes
            // {online:1}. A multi-digit value keeps only its last digit.
            if (jsonStr.contains("online[0]=")) {
                val c = jsonStr[jsonStr.length - 2]
                jsonStr = "{online:$c}"
            }
            return JSONObject(jsonStr)
        }

        /**
         * Adds query pairs as string values to json, or to a new object when json is null, and
         * returns that same object. Parts without exactly one '=' are skipped. Trailing empty
         * pieces are dropped first, so "a=" and "b" are ignored, and "c=2=3" is skipped too. A
         * later duplicate key overwrites an earlier one.
         */
        @JvmStatic
        fun decodeUrlToJson(json: JSONObject?, query: String?): JSONObject {
            val result = json ?: JSONObject()
            if (query != null) {
                val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (pair in pairs) {
                    val keyValue = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (keyValue.size == 2) {
                        try {
                            // If URL-decoding throws, the key or value keeps its raw text.
                            keyValue[0] = URLDecoder.decode(keyValue[0])
                            keyValue[1] = URLDecoder.decode(keyValue[1])
                        } catch (e: Exception) {
                        }
                        try {
                            result.put(keyValue[0], keyValue[1])
                        } catch (e: JSONException) {
                            OpenSdkLog.logError("openSDK_LOG.Util", "decodeUrlToJson has exception: " + e.message)
                        }
                    }
                }
            }
            return result
        }

        /**
         * False on a tablet where the HD package named in the code is installed. Otherwise the
         * result is whether compareQqVersion against minHdQQVersion returns a negative number.
         */
        @JvmStatic
        fun isQqMiniSupported(activity: FragmentActivity, minHdQQVersion: String?): Boolean {
            var result = !(isTablet(activity) && QqVersionUtils.getAppVersionName(activity, "com.tencent.minihd.qq") != null)
            return if (result) QqVersionUtils.compareQqVersion(activity, minHdQQVersion) < 0 else result
        }

        /**
         * Like isQqMiniSupported, but it also returns false when the second package named in the
         * code is installed, before the version comparison.
         */
        @JvmStatic
        fun isQqTimSupported(activity: FragmentActivity, minTimVersion: String?): Boolean {
            var result = !(isTablet(activity) && QqVersionUtils.getAppVersionName(activity, "com.tencent.minihd.qq") != null)
            result = if (result && QqVersionUtils.getAppVersionName(activity, "com.tencent.tim") != null) false else result
            return if (result) QqVersionUtils.compareQqVersion(activity, minTimVersion) < 0 else result
        }

        /**
         * Estimates the diagonal in inches from pixels over dpi and compares it with 6.5. E.g.
         * 1080x2400 at 400 dpi is 2.7 by 6.0 inches, a diagonal of about 6.58, so true. Any
         * throwable gives false.
         */
        @JvmStatic
        fun isTablet(activity: FragmentActivity): Boolean {
            return try {
                val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
                val x = displayMetrics.widthPixels / displayMetrics.xdpi
                val y = displayMetrics.heightPixels / displayMetrics.ydpi
                sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0)) > 6.5
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * A null context returns "" and does not cache. The cache is set to "" first, so a missing
         * WindowManager also returns "", and the next call tries again.
         */
        @JvmStatic
        fun getScreenSize(context: Context?): String? {
            if (!TextUtils.isEmpty(screenSizeCache)) return screenSizeCache
            if (context == null) return ""

            screenSizeCache = ""
            val display =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (display != null) {
                screenSizeCache =
                    display.defaultDisplay.width.toString() + "x" + display.defaultDisplay.height
            }
            return screenSizeCache
        }

        /**
         * Reads the installed versionName and sets versionPrefix to the part before the last dot.
         * With no dot, substring(0, -1) throws and is caught: versionName is already updated but
         * versionPrefix keeps its old value. A null context leaves both fields untouched.
         */
        @JvmStatic
        fun loadAppVersion(context: Context?, packageName: String) {
            if (context == null) return
            try {
                versionName = context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
                versionPrefix = versionName.substring(0, versionName.lastIndexOf('.'))
                val suffix = versionName.substring(versionName.lastIndexOf('.') + 1, versionName.length)
            } catch (e: PackageManager.NameNotFoundException) {
                OpenSdkLog.logError("openSDK_LOG.Util", "getPackageInfo has exception: " + e.message)
            } catch (e: Exception) {
                OpenSdkLog.logError("openSDK_LOG.Util", "getPackageInfo has exception: " + e.message)
            }
        }

        /**
         * True only when the storage state is MEDIA_MOUNTED; a mounted read-only state gives
         * false.
         */
        @JvmStatic
        fun isExternalStorageMounted(): Boolean {
            val path = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                Environment.getExternalStorageDirectory()
            else null
            return path != null
        }

        /**
         * Wraps copyFileInternal so that any Throwable, not only IOException, becomes false, and
         * logs the outcome either way.
         */
        @JvmStatic
        fun copyFileWithPermission(src: String, dst: String): Boolean {
            val success = try {
                copyFileInternal(src, dst)
            } catch (t: Throwable) {
                OpenSdkLog.logException("openSDK_LOG.Util", "copyFileByCheckPermission catch exception", t)
                false
            }
            OpenSdkLog.logInfo("openSDK_LOG.Util", "copyFileByCheckPermission() copy success:$success")
            return success
        }

        /**
         * The source must exist, otherwise false with nothing created. The destination and its
         * parent directories are created before copyFile runs, and an IOException there is logged
         * and gives false.
         */
        @JvmStatic
        fun copyFileInternal(src: String, dst: String): Boolean {
            val srcFile = File(src)
            if (srcFile.exists()) {
                try {
                    return copyFile(srcFile, createFileIfAbsent(dst))
                } catch (e: IOException) {
                    val sb = StringBuilder("copy fail from ").append(src).append(" to ").append(dst).append(" ")
                    OpenSdkLog.instance().write("openSDK_LOG.Util", 2, sb.toString(), e)
                }
            }
            return false
        }

        /**
         * Copies srcFile to dstFile in 100 KB chunks, flushing after each chunk. IOException or
         * OutOfMemoryError gives false. Both streams are closed in finally, and close failures are
         * only logged.
         */
        @JvmStatic
        fun copyFile(srcFile: File, dstFile: File): Boolean {
            var out: FileOutputStream? = null
            var `in`: BufferedInputStream? = null
            try {
                // An existing destination is deleted first, so a copy that fails partway leaves
                // dstFile missing or partial instead of the old content.
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                if (dstFile.parentFile != null && !dstFile.parentFile.exists()) {
                    dstFile.parentFile.mkdirs()
                }
                out = FileOutputStream(dstFile)
                val fis = FileInputStream(srcFile)
                `in` = BufferedInputStream(fis)
                val buffer = ByteArray(102400)
                while (true) {
                    val byteSize = `in`.read(buffer)
                    if (byteSize == -1) break
                    out.write(buffer, 0, byteSize)
                    out.flush()
                }
                return true
            } catch (e: IOException) {
                OpenSdkLog.logException("openSDK_LOG.Util", "copyFile error, ", e)
                return false
            } catch (e_k: OutOfMemoryError) {
                OpenSdkLog.logException("openSDK_LOG.Util", "copyFile error, ", e_k)
                return false
            } finally {
                if (out != null) {
                    try {
                        out.close()
                    } catch (e2: IOException) {
                        OpenSdkLog.logException("openSDK_LOG.Util", "copyFile error, ", e2)
                    }
                }
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e2: IOException) {
                        OpenSdkLog.logException("openSDK_LOG.Util", "copyFile error, ", e2)
                    }
                }
            }
        }

        /**
         * An existing path is returned unchanged, even if it is a directory. When the parent
         * directories cannot be created, the File is returned without being created and only a
         * warning is logged. createNewFile can throw IOException to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createFileIfAbsent(path: String): File {
            val file = File(path)
            if (file.exists()) {
                return file
            }
            if (file.parentFile == null || file.parentFile.exists()) {
                file.createNewFile()
                return file
            } else if (file.parentFile.mkdirs()) {
                file.createNewFile()
                return file
            } else {
                OpenSdkLog.logWarn("openSDK_LOG.Util", "createFile failed$path")
                return file
            }
        }

        @JvmStatic
        fun openCloudSpace(context: Context) { context.startActivity(Intent(context, CloudSpaceActivity::class.java)) }

        /**
         * The action type travels as the "extra_action_type" string extra, and a null value is
         * stored as null.
         */
        @JvmStatic
        fun openBatchAppOperation(context: Context, actionType: String?) {
            val intent = Intent(context, PhoneBatchAppOperationActivity::class.java)
                .putExtra("extra_action_type", actionType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openGoodsPage(context: Context) {
            val intent = Intent(context, PhoneGoodsNewActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Launches the given component with ACTION_VIEW on url. NO_HISTORY keeps the launched
         * activity out of the back stack once the user leaves it, and NEW_TASK starts it in its
         * own task.
         */
        @JvmStatic
        fun startViewIntent(activity: AssistActivity, packageName: String, className: String, url: String?) {
            val intent = Intent()
            intent.component = ComponentName(packageName, className)
            intent.action = "android.intent.action.VIEW"
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }

        /**
         * Packs the report fields under fixed keys; login_status and need_user_auth are always ""
         * and platform is always "1".
         */
        @JvmStatic
        fun buildReportBundle(
            openId: String?, reportType: String?, actType: String?, via: String?, appId: String?,
            type: String?, toUin: String?, callSource: String?, toType: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("openid", openId)
            bundle.putString("report_type", reportType)
            bundle.putString("act_type", actType)
            bundle.putString("via", via)
            bundle.putString("app_id", appId)
            bundle.putString("type", type)
            bundle.putString("login_status", "")
            bundle.putString("need_user_auth", "")
            bundle.putString("to_uin", toUin)
            bundle.putString("call_source", callSource)
            bundle.putString("to_type", toType)
            bundle.putString("platform", "1")
            return bundle
        }

        /**
         * Splits the results by grant code, where 0 means granted, then notifies each receiver.
         * grantResults must be at least as long as permissions, otherwise the indexing throws.
         */
        @JvmStatic
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, vararg receivers: Any) {
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            for (i in permissions.indices) {
                val permission = permissions[i]
                if (grantResults[i] == 0) {
                    granted.add(permission)
                } else {
                    denied.add(permission)
                }
            }
            for (receiver in receivers) {
                // For a PermissionResultListener, a partial grant refreshes only when every
                // permission in PermissionConfig.requiredPermissions is now held. Any denial
                // refreshes unconditionally, so mixed results can refresh twice.
                if (granted.isNotEmpty() && receiver is PermissionResultListener) {
                    val activity = receiver as PermissionActivity
                    val required = PermissionConfig.requiredPermissions.map { it.toString() }.toTypedArray()
                    val toCheck = required.copyOf()
                    // 所需权限全部授予后才刷新
                    var allGranted = true
                    for (permission in toCheck) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                            allGranted = false
                            break
                        }
                    }
                    if (allGranted) activity.refreshPermissionState()
                }
                if (denied.isNotEmpty() && receiver is PermissionResultListener) {
                    (receiver as PermissionActivity).refreshPermissionState()
                }
                // Annotated callbacks run only when nothing was denied. Each method in the
                // hierarchy whose RunAfterGrant value equals requestCode is invoked, and a method
                // with parameters throws RuntimeException.
                if (granted.isNotEmpty() && denied.isEmpty()) {
                    var clazz: Class<*>? = receiver.javaClass
                    val generated = if (receiver.javaClass.simpleName.endsWith("_")) {
                        try {
                            Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver)
                        } catch (e: ClassNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                    // For a generated subclass, whose simple name ends in "_" and which implements
                    // HasViews, the search starts at its superclass, so the annotated methods are
                    // found on the written class.
                    if (generated) {
                        clazz = receiver.javaClass.superclass
                    }
                    while (clazz != null) {
                        for (method in clazz.declaredMethods) {
                            val annotation = method.getAnnotation(RunAfterGrant::class.java)
                            if (annotation != null && annotation.value == requestCode) {
                                if (method.parameterTypes.isNotEmpty()) {
                                    throw RuntimeException(
                                        "Cannot execute method " + method.name
                                                + " because it is non-void method and/or has input parameters."
                                    )
                                }
                                try {
                                    if (!method.isAccessible) {
                                        method.isAccessible = true
                                    }
                                    // Access is forced first so private annotated methods can be
                                    // invoked. Invocation errors are logged, not rethrown.
                                    method.invoke(receiver)
                                } catch (e: IllegalAccessException) {
                                    Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e)
                                } catch (e: InvocationTargetException) {
                                    Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e)
                                }
                            }
                        }
                        clazz = clazz.superclass
                    }
                }
            }
        }

        /**
         * Only a decimal integer value is accepted; a hex integer, another type or an unresolved
         * attribute gives defaultValue.
         */
        @JvmStatic
        fun resolveIntegerAttr(context: Context, attrResId: Int, defaultValue: Int): Int {
            val value = ThemeAttrs.resolve(context, attrResId)
            if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                return value.data
            }
            return defaultValue
        }

        /**
         * An unresolved attribute returns fallback. A non-string value throws. A string of the
         * form cubic-bezier(...) or path(...) is parsed into a PathInterpolator; any other string
         * is loaded as an interpolator resource via its resourceId.
         */
        @JvmStatic
        fun loadInterpolator(context: Context, attrResId: Int, fallback: TimeInterpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(attrResId, typedValue, true)) return fallback
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            val pathPath: String = typedValue.string.toString()
            return if (isWrappedCall(pathPath, "cubic-bezier") || isWrappedCall(pathPath, "path")) {
                if (isWrappedCall(pathPath, "cubic-bezier")) {
                    // 13 is the length of "cubic-bezier(", so e.g. "cubic-bezier(0.4,0,0.2,1)"
                    // yields ["0.4","0","0.2","1"]. Surrounding spaces are tolerated by
                    // parseFloat.
                    val parts = pathPath.substring(13, pathPath.length - 1)
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size != 4) {
                        throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${parts.size}")
                    }
                    return InterpolatorFactory.create(
                        parseControlPoint(0, parts),
                        parseControlPoint(1, parts),
                        parseControlPoint(2, parts),
                        parseControlPoint(3, parts)
                    )
                }
                if (isWrappedCall(pathPath, "path")) {
                    // 5 is the length of "path(", leaving only the SVG path data between the
                    // parentheses.
                    val exprString = pathPath.substring(5, pathPath.length - 1)
                    var pathData: Path? = Path()
                    val parsed = PathParser.createNodesFromPathData(exprString)
                    if (parsed != null) {
                        try { PathParser.PathDataNode.nodesToPath(parsed, pathData!!) }
                        catch (e: RuntimeException) {
                            throw RuntimeException("Error in parsing $exprString", e)
                        }
                    } else pathData = null
                    InterpolatorFactory.create(pathData!!)
                } else throw IllegalArgumentException("Invalid motion easing type: $pathPath")
            } else AnimationUtils.loadInterpolator(context, typedValue.resourceId)
        }

        /**
         * True when s looks like a call of prefix, e.g. "path(M0,0 L1,1)" with "path".
         */
        @JvmStatic
        fun isWrappedCall(s: String, prefix: String) = s.startsWith("$prefix(") && s.endsWith(")")

        /**
         * Both coordinates of every control point must lie in 0..1 inclusive. Text that is not a
         * number throws NumberFormatException.
         */
        @JvmStatic
        fun parseControlPoint(index: Int, values: Array<String>): Float {
            val point = java.lang.Float.parseFloat(values[index])
            if (point < 0f || point > 1f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $point")
            }
            return point
        }

        /**
         * On API 31+ it returns the distance the effect actually consumed. Older versions call
         * onPull and report the whole amount as consumed.
         */
        @JvmStatic
        fun setEdgeEffectPull(pull: EdgeEffect, actualUnconsumed: Float, overScrollDirection: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) pull.onPullDistance(actualUnconsumed, overScrollDirection) else actualUnconsumed.also { pull.onPull(actualUnconsumed, overScrollDirection) }
        }

        @JvmStatic
        fun getEdgeEffectDistance(overScroll: EdgeEffect): Float {
            // Older platforms have no stretch distance to report, so 0 is returned.
            return if (Build.VERSION.SDK_INT >= 31) overScroll.distance else 0f
        }

        /**
         * Picks the directory entry with the newest lastModified. Ties keep the earlier entry and
         * a time of 0 never wins. With no match or any exception it falls back to "sw_" plus
         * today's date as yyyy-MM-dd and ".log".
         */
        @JvmStatic
        fun findLatestLogName(dir: String?): String? {
            var fileName: String? = null
            if (!TextUtils.isEmpty(dir)) {
                try {
                    val baseDir = File(dir!!)
                    if (baseDir.isDirectory) {
                        val files = baseDir.listFiles()
                        if (files != null && files.isNotEmpty()) {
                            var latestTime = 0L
                            var latestIndex = -1
                            for (i in files.indices) {
                                val f = files[i]
                                if (f.exists()) {
                                    val mTime = f.lastModified()
                                    if (mTime > latestTime) {
                                        latestTime = mTime
                                        latestIndex = i
                                    }
                                }
                            }
                            if (latestTime > 0 && latestIndex >= 0) {
                                fileName = files[latestIndex].name
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = "sw_" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + ".log"
            }
            return fileName
        }

        @JvmStatic
        fun charsEqualIgnoreCase(charA: Char, charB: Char, ignoreCase: Boolean): Boolean {
            if (charA == charB) {
                return true
            } else if (!ignoreCase) {
                return false
            }
            // Comparing uppercase first and then the lowercase of those covers characters whose
            // uppercase forms differ but whose lowercase forms match.
            val uppercaseA: Char = Character.toUpperCase(charA)
            val uppercaseB: Char = Character.toUpperCase(charB)
            return uppercaseA == uppercaseB || Character.toLowerCase(uppercaseA) == Character.toLowerCase(uppercaseB)
        }

        /**
         * Builds a FileProvider uri for path under the authority configured for appId and grants
         * it to the four packages named in the code. An empty path or authority gives null. A path
         * outside the provider's roots throws, which is caught and also gives null.
         */
        @JvmStatic
        fun grantQqFileUri(cxt: FragmentActivity, appId: String?, path: String?): Uri? {
            if (TextUtils.isEmpty(path)) {
                OpenSdkLog.logError("openSDK_LOG.Util", "grantUriPermissionToAllQQVersion -- stringForFileUri is empty")
                return null
            }
            return try {
                val authority = OpenSdkConfig.getFileProviderAuthority(appId)
                if (TextUtils.isEmpty(authority)) null
                else {
                    val fileUri = FileProvider.getUriForFile(cxt, authority!!, File(path!!))
                    val flag = 3
                    cxt.grantUriPermission("com.tencent.mobileqq", fileUri, flag)
                    cxt.grantUriPermission("com.tencent.tim", fileUri, flag)
                    cxt.grantUriPermission("com.tencent.minihd.qq", fileUri, flag)
                    cxt.grantUriPermission("com.tencent.qqlite", fileUri, flag)
                    fileUri
                }
            } catch (e: Exception) {
                OpenSdkLog.logException("openSDK_LOG.Util", "grantUriPermissionToAllQQVersion exception:", e)
                null
            }
        }

        /**
         * Combining both tests covers ASCII controls such as tab and newline, which only
         * isWhitespace accepts, and no-break spaces, which only isSpaceChar accepts.
         */
        @JvmStatic
        fun isWhitespaceChar(ch: Char): Boolean { return Character.isWhitespace(ch) || Character.isSpaceChar(ch) }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2..36 inclusive; e.g. 1 or 37 throws with a message that prints the range as
            // 2..36.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    StringBuilder("radix $radix was not in valid range ")
                        .append(IntRange(2, 36)).toString()
                )
            }
        }

        /**
         * Without a pending cause, a close failure propagates normally. With one, the close
         * failure is attached to cause as suppressed and swallowed, so the original exception
         * stays primary.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun unsignedUntil(start: UInt, end: UInt): UnsignedRange {
            // Converts a half-open bound to a closed range. E.g. 2u until 5u is 2..4, and end 0u
            // returns EMPTY so that end - 1u cannot wrap to UInt.MAX_VALUE.
            if (end <= UInt.MIN_VALUE) {
                return UnsignedRange.EMPTY
            }
            return UnsignedRange(start, end - 1u)
        }

        /**
         * Looks for a content provider answering the emoji-font action whose application flags
         * have the lowest bit set, taking the first match. It builds a FontRequest from that
         * provider's signing certificates. No match, or a failed signature lookup, returns null.
         */
        @JvmStatic
        fun getEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            // The API 28 helper is chosen from that version on, so signing certificates are read
            // the way that platform version supports.
            val holderStrategy: DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper =
                if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
            val packageManager = context.packageManager
            androidx.core.util.Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val fontRequest = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(fontRequest, 0)) {
                val pInfo = resolveInfo.providerInfo ?: continue
                if (pInfo.applicationInfo != null && pInfo.applicationInfo.flags and 1 == 1) {
                    providerInfo = pInfo
                    break
                }
            }
            var query: FontRequest? = null
            if (providerInfo != null) {
                try {
                    val signatures: Array<Signature> = holderStrategy.getSigningSignatures(packageManager, providerInfo.packageName)
                    val byteSets  = ArrayList<ByteArray>()
                    for (signature: Signature in signatures) { byteSets.add(signature.toByteArray()) }
                    query = FontRequest(providerInfo.authority, providerInfo.packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(byteSets))
                } catch (unused: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", unused)
                    query = null
                }
            }
            if (query != null) return FontRequestEmojiCompatConfig(context, query)
            return null
        }

        @JvmStatic
        fun loadSandboxMedia(context: Context, folderPath: String?): ArrayList<LocalMedia>? =
            SandboxFileLoader.loadInAppSandboxFile(context, folderPath)

        @JvmStatic
        fun loadSandboxFolder(context: Context, folderPath: String?): LocalMediaFolder? =
            SandboxFileLoader.loadInAppSandboxFolderFile(context, folderPath)

        /**
         * With strict set, a missing serializer throws; otherwise null is returned for the caller
         * to handle.
         */
        @JvmStatic
        fun lookupSerializer(module: SerializersModule, type: KType, strict: Boolean): KSerializer<*>? =
            if (strict) module.serializer(type) else module.serializerOrNull(type)
    }
}
