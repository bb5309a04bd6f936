/*
 * Gathers app-wide static helpers for Java and Kotlin callers, covering toasts, status bar
 * styling, finding the top activity, network and package checks, order-insensitive JSON
 * comparison, size and duration formatting, and cache directories. The only mutable state is the
 * main-thread handler and the last shown toast, so each new toast replaces the one still on
 * screen. The directory helpers all start from getCacheDirPath. getUploadRecordDir may also fill
 * SessionManager.loginInfo from saved preferences as a side effect.
 */
package com.lormevio.qygf.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import app.camera.SortComparator
import app.camera.TaskRunnable
import com.bumptech.glide.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.utils.helper.SessionManager
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

object AppUtils {
    /**
     * 显示 Toast，文本为空时只打印日志
     */
    @JvmStatic
    fun showToast(text: CharSequence?) {
      // Null and zero-length text skip the toast and fall through to the error log below.
      if (text != null && text.length != 0) {
        val application = AppGlobals.getApp()
        // 文本超过 20 个字符时使用长时长
        // Example: 21 characters gives a long toast, 20 or fewer a short one.
        val duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // Computed from the app's debuggable flag.
        if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
          // 在调试包中打印发起 Toast 的调用位置
          val caller = Throwable().stackTrace.firstOrNull {
            // Skips frames without line numbers and every frame whose class name starts with
            // AppUtils, which also covers its lambda classes. The log therefore names the first
            // caller outside this object.
            it.lineNumber > 0 && !it.className.startsWith(AppUtils::class.java.name)
          }
          if (caller != null) {
            Log.i("Toaster", "(" + caller.fileName + ":" + caller.lineNumber + ") " + text.toString())
          }
        }
        // Posted to the main thread, so callers may toast from any thread. The toast still on
        // screen is cancelled first, so the new text replaces it.
        toastHandler.post {
          // lastToast is read and written only inside this posted block, so it is touched only on
          // the main thread.
          lastToast?.cancel()
          lastToast = Toast.makeText(application, text, duration).also { it.show() }
        }
        // Returning here keeps a shown toast from also logging the empty-text error.
        return
      }
      Log.e("AppToastWrapper", "show's text is Empty !")
    }

  /**
   * Bound to the main looper, so posted blocks run on the UI thread whatever thread calls
   * showToast.
   */
  private val toastHandler = Handler(Looper.getMainLooper())

  private var lastToast: Toast? = null
  /** The picture selector's Glide image engine, for the image preview. */
  @JvmField
  val sharedHelper: com.luck.picture.lib.engine.ImageEngine = com.lormevio.qygf.utils.imageEngine

  /** The picture selector's Glide image engine. */
  val imageEngine: com.luck.picture.lib.engine.ImageEngine
    get() = com.lormevio.qygf.utils.imageEngine

  /**
   * 设置状态色
   */
  @JvmStatic
  fun setStatusBarColor(activity: BasicTitleVBActivity<*>, @ColorInt color: Int) {
    val weakActivity = WeakReference<Activity>(activity).get()
    val window = WeakReference(weakActivity).get()!!.window
    // A translucent status bar flag would override statusBarColor. The window must also draw
    // system bar backgrounds for the colour to show.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
  }
  /**
   * 状态栏使用深色图标
   */
  @JvmStatic
  fun setLightStatusBar(activity: FragmentActivity) {
    // Dark icons suit a light status bar background.
    setStatusBarDarkIcon(WeakReference<Activity>(activity).get()!!.window, true)
  }

  /**
   * 切换状态栏图标深浅色，Flyme 4/5 与 MIUI 6+ 另外通过各自的私有接口设置
   */
  @JvmStatic
  fun setStatusBarDarkIcon(window: Window, darkIcon: Boolean) {
    // Flyme 4 and 5 are detected from the fingerprint, the incremental version or the display
    // string. Any other device goes on to the MIUI check.
    if (!Build.FINGERPRINT.contains("Flyme_OS_4") && !Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") &&
      !Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
    ) {
      // Reads the MIUI version name through SystemProperties and strips v or V, so "V10" parses to
      // 10, which counts as 6 or later. A missing property or a non-number yields false.
      val isMiuiV6 = try {
        Integer.parseInt(
          (Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java).invoke(null, "ro.miui.ui.version.name") as String)
            .replace(Regex("[vV]"), "")
        ) >= 6
      } catch (e: Exception) {
        false
      }
      if (isMiuiV6) {
        val windowClass = window.javaClass
        try {
          val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
          val darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass)
          // setExtraFlags takes a value and a mask. Passing the dark-mode flag as the mask with 0
          // as the value clears the flag.
          windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(window, if (darkIcon) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
          Log.e("StatusBar", "darkIcon: failed")
        }
      }
    } else {
      try {
        val attributes = window.attributes
        val darkFlagField =
          WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
        val meizuFlagsField = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
        darkFlagField.isAccessible = true
        meizuFlagsField.isAccessible = true
        val darkFlag = darkFlagField.getInt(null)
        val meizuFlags = meizuFlagsField.getInt(attributes)
        // Sets or clears only the dark-icon bit and keeps the other meizuFlags bits. Assigning the
        // attributes back is what makes the window apply the change.
        meizuFlagsField.setInt(attributes, if (darkIcon) darkFlag or meizuFlags else darkFlag.inv() and meizuFlags)
        window.attributes = attributes
      } catch (e: Exception) {
        Log.e("StatusBar", "darkIcon: failed")
      }
    }
    // Runs on every device after the vendor-specific step, so the standard light-status-bar flag
    // always follows darkIcon.
    val systemUiVisibility = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility =
      if (darkIcon) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
  }

  @JvmStatic
  fun getTopActivity(): Activity? {
    // Prefers the tracker's last recorded activity. Reflection is used only when the tracker is
    // empty or its last entry is null.
    val tracker = AppGlobals.activityTracker
    val activities = tracker.activities
    if (!activities.isEmpty()) {
      val last = activities.getLast() as Activity?
      if (last != null) {
        return last
      }
    }
    var top: Activity? = null
    try {
      val activityThreadClass = Class.forName("android.app.ActivityThread")
      val activityThread =
        activityThreadClass.getMethod("currentActivityThread").invoke(null) //获取ActivityThread实例
      val activitiesField = activityThreadClass.getDeclaredField("mActivityList")
      activitiesField.isAccessible = true
      val activityList = activitiesField.get(activityThread) as Map<*, *>?
      if (activityList != null) {
        // Takes the first record in the map's iteration order whose paused field is false.
        for (activityRecord in activityList.values) {
          val activityRecordClass: Class<*> = activityRecord!!.javaClass
          val pausedField = activityRecordClass.getDeclaredField("paused")
          pausedField.isAccessible = true
          if (!pausedField.getBoolean(activityRecord)) {
            val activityField = activityRecordClass.getDeclaredField("activity")
            activityField.isAccessible = true
            top =
              activityField.get(activityRecord) as Activity?
            break
          }
        }
      }
    } catch (e: ClassNotFoundException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    } catch (e: InvocationTargetException) {
      e.printStackTrace()
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
    } catch (e: NoSuchFieldException) {
      e.printStackTrace()
    }
    if (top != null) {
      // Storing the found activity in the tracker lets the next call return it without reflection.
      tracker.activities.add(top)
    }
    return top
  }

  /**
   * Set window status bar transparent
   */
  @JvmStatic
  fun setStatusBarTransparent(act: FragmentActivity) {
    // Colour 0 is fully transparent, and the layout flags let content draw under the status bar.
    // The whole systemUiVisibility is replaced, so a light-status-bar flag set earlier is cleared;
    // call setLightStatusBar after this.
    val window = WeakReference<Activity>(act).get()!!.window
    window.statusBarColor = 0
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }

  @JvmStatic
  fun isPackageInstalled(packageName: String): Boolean {
    val packageManager = AppGlobals.getApp().packageManager
    try {
      // An unknown package throws NameNotFoundException and ends in false.
      if (packageManager.getApplicationInfo(packageName, 0) != null) {
        return true
      }
    } catch (e: PackageManager.NameNotFoundException) {

    }
    return false
  }
  @JvmStatic
  fun isMobileConnected(context: Context?): Boolean {
    if (context == null) return false
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
      as ConnectivityManager?
    return cm?.activeNetworkInfo
      ?.let { it.type == ConnectivityManager.TYPE_MOBILE }
      ?: false
  }

  /**
   * 判断网络是否已连接
   */
  @JvmStatic
  fun isNetworkConnected(context: Context): Boolean {
    val cm =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var i = 0
    // True as soon as any listed network is CONNECTED, false when none is or the list is empty.
    while (i < cm.allNetworkInfo.size) {
      if (cm.allNetworkInfo[i].state == NetworkInfo.State.CONNECTED) {
        return true
      }
      i++
    }
    return false
  }

  /**
   * Returns true if the string is null, empty or consists solely of whitespace characters.
   */
  @JvmStatic
  fun isBlank(input: String?): Boolean {
    if (input == null) return true
    for (index in input.indices) {
if(!input[index].isWhitespace()){
  return false
}
    }
      // An empty string never enters the loop and counts as blank.
      return true
  }

  /**
   * 比较两个列表转成 JSON 后的内容是否相同，忽略顺序
   * 使用 Gson 解析和排序，确保 value 也参与比较
   */
  @JvmStatic
  fun isSameJsonContent(list1: List<*>, another: List<*>): Boolean {
    // Lists of different sizes can never match, so Gson is skipped for them.
    if (list1.size != another.size) {
      return false
    }
    val gson = Gson()

    // 将两个列表的元素都转成 JsonElement
    val elements1 = list1.map {
      val jsonElement = gson.toJsonTree(it)
      normalizeJson(jsonElement)
    }
    val elements2 = another.map {
      val jsonElement = gson.toJsonTree(it)
      normalizeJson(jsonElement)
    }

    val sorted1 = elements1.sortedWith(SortComparator(10))
    val sorted2 = elements2.sortedWith(SortComparator(11))

    // Compares the sorted, normalized trees with JsonElement equality. Two empty lists give true.
    return sorted1 == sorted2
  }

  /**
   * 标准化 JSON 内部结构（对数组排序、对象字段排序），用于去除顺序影响
   */
  @JvmStatic
  fun normalizeJson(element: JsonElement): JsonElement {
    return when {
      element.isJsonArray -> {
        val array = element.asJsonArray
        // Elements are normalized before the array is re-sorted, so nested arrays and objects are
        // ordered first.
        val sorted = array.map { normalizeJson(it) }.sortedWith(SortComparator(12))
        Gson().toJsonTree(sorted).asJsonArray
      }

      element.isJsonObject -> {
        val obj = element.asJsonObject
        val sorted = JsonObject()
        // Entries are added to a fresh JsonObject in sorted order, so the rebuilt object's key
        // order is the sorted one.
        obj.entrySet().sortedWith(SortComparator(13)).forEach { (key, value) ->
          sorted.add(key, normalizeJson(value))
        }
        sorted
      }

      else -> element
    }
  }

  /**
   * 删除文件，仅当路径存在且为文件时执行
   */
  @JvmStatic
  fun deleteFile(path: String): Boolean {
    val file = File(path)
    if (file.exists() && file.isFile) {
      // Missing paths and directories return false without trying to delete.
      return file.delete()
    }
    return false
  }

  /**
   * 将字节数格式化为带单位的文本（向下取整）
   */
  @JvmStatic
  fun formatFileSize(size: Long): String {
    if (size <= 0L) {
      return "0 B"
    }
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val sizeValue = size.toDouble()
    // The unit is the integer part of log base 1024. For example, 1536 gives 1.058, so index 1 and
    // "1.50 KB", while 1023 gives index 0 and "1,023.00 B".
    val unitIndex = (Math.log10(sizeValue) / Math.log10(1024.0)).toInt()
    val format = DecimalFormat("#,##0.00")
    // FLOOR truncates, so 1,048,575 bytes shows as "1,023.99 KB" rather than rounding up.
    format.roundingMode = RoundingMode.FLOOR
    return format.format(sizeValue / Math.pow(1024.0, unitIndex.toDouble())) + " " + units[unitIndex]
  }

  /**
   * 获取缓存目录，外部存储不可用时使用内部缓存目录
   */
  @JvmStatic
  fun getCacheDirPath(context: Context): String {
    // Internal storage is used only when external storage is both unmounted and removable.
    if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
      return context.cacheDir.path
    }
    val externalCacheDir = context.externalCacheDir
    if (externalCacheDir != null) {
      // externalCacheDir can still be null, which falls back to the internal cache below.
      return externalCacheDir.path
    }
    return context.cacheDir.path
  }

  @JvmStatic
  fun getDownloadDir(context: Context): String {
    val path = getCacheDirPath(context) + "/download_record"
    val file = File(path)
    if (!file.exists()) {
      // mkdir creates only the last level, so the cache directory must already exist. The path is
      // returned even if creation fails.
      file.mkdir()
    }
    return path
  }

  /**
   * 获取带启动入口的已安装应用信息
   */
  @JvmStatic
  fun getInstalledAppInfos(packageManager: PackageManager): ArrayList<AppInfo> {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    val resolveInfos = packageManager.queryIntentActivities(intent, 0)
    // A package with several launcher activities is listed once.
    val packageNames = resolveInfos.mapNotNull { it.activityInfo?.packageName }.distinct()
    val apps = ArrayList<AppInfo>()
    for (packageName in packageNames) {
      var info: AppInfo? = null
      try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        info = buildAppInfo(packageInfo, packageManager)
      } catch (e: PackageManager.NameNotFoundException) {
      }
      // Packages that vanished, and system apps that buildAppInfo rejects, are left out.
      if (info != null) {
        apps.add(info)
      }
    }
    return apps
  }

  /**
   * Writes text to path as UTF-8, replacing the file; the parent directory must exist.
   */
  @JvmStatic
  fun writeFile(path: String, text: String) {
    File(path).writeText(text)
  }

  /**
   * Formats a duration in milliseconds with pattern, e.g. 65000 and "mm:ss" give "01:05".
   */
  @JvmStatic
  fun formatTime(millis: Long, pattern: String): String {
    val format = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault())
    // A duration has no time zone: UTC keeps the zone's offset out of the fields.
    format.timeZone = java.util.TimeZone.getTimeZone("UTC")
    return format.format(java.util.Date(millis))
  }

  @JvmStatic
  fun getOssRecordDir(context: Context): String {
    val path = getCacheDirPath(context) + "/oss_record"
    val file = File(path)
    if (!file.exists()) {
      file.mkdir()
    }
    return path
  }

  /**
   * 按当前登录用户获取上传记录目录
   */
  @JvmStatic
  fun getUploadRecordDir(context: Context): String {
    val cacheDir = getCacheDirPath(context)
    if (SessionManager.loginInfo == null) {
      // When the session is empty, restores it from the saved login JSON. Later calls then find it
      // already set.
      val json = PrefsManager.getInstance().getString("params_login")
      if (json != null) {
        SessionManager.loginInfo = GsonUtils.fromJson(json, LoginInfo::class.java) as LoginInfo?
      }
    }
    val loginInfo = SessionManager.loginInfo
    // With no login, the userId segment becomes the text "null".
    val path = cacheDir + "/upload_record/" + (loginInfo?.userId).toString()
    val file = File(path)
    if (!file.exists()) {
      // mkdirs is needed because both upload_record and the user directory may be missing.
      file.mkdirs()
    }
    return path
  }

  /**
   * 转换为 AppInfo，仅处理非系统应用或已更新的系统应用，其余返回 null
   */
  @JvmStatic
  fun buildAppInfo(packageInfo: PackageInfo, packageManager: PackageManager): AppInfo? {
    val applicationInfo = packageInfo.applicationInfo
    var sourceDir: String? = null
    if (applicationInfo != null) {
      val flags = applicationInfo.flags
      // Keeps apps without FLAG_SYSTEM, and system apps that have been updated.
      if ((flags and ApplicationInfo.FLAG_SYSTEM) == 0 || (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
        val appInfo = AppInfo()
        appInfo.apkIcon = applicationInfo.loadIcon(packageManager)
        appInfo.apkName = applicationInfo.loadLabel(packageManager).toString()
        appInfo.packageName = StringUtils.nonNull(packageInfo.packageName)
        appInfo.versionName = StringUtils.nonNull(packageInfo.versionName)
        val sdkInt = Build.VERSION.SDK_INT
        // From API 28 the long version code is read. Earlier levels widen the int code.
        appInfo.versionCode =
          (if (sdkInt >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()).toString()
        val apkFilePath = StringUtils.nonNull(applicationInfo.sourceDir)
        val packageName = packageInfo.packageName
        try {
          val installedInfo = packageManager.getApplicationInfo(packageName, 0)
          // The path is read again from the package manager: sourceDir on API 29 and later,
          // publicSourceDir before. A missing package leaves sourceDir null.
          sourceDir = if (sdkInt >= 29) installedInfo.sourceDir else installedInfo.publicSourceDir
        } catch (e: PackageManager.NameNotFoundException) {
          Log.e("FileUtils", "Package not found: " + packageName)
        }
        appInfo.apkPath = StringUtils.nonNull(sourceDir)
        // An empty source path leaves apkSize at AppInfo's default.
        if (apkFilePath.length > 0) {
          appInfo.apkSize = File(apkFilePath).length()
        }
        return appInfo
      }
    }
    return null
  }
}
