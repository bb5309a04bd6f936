/*
 * Holds one game record that kotlinx.serialization decodes from snake_case JSON keys and passes on
 * to the download and list-comparison code. Through DownloadParams it maps the Android package
 * name, download URL and id, and builds an "<name>.apk" file name. Through ICompareInfo it lets
 * two records be checked for changed content. The size arrives as a megabyte string:
 * gameSizeFormat appends "M" for display, while fileSize parses it into bytes. Derived getters
 * recompute on every access, and isFirstGame is the only mutable property.
 */
package com.lormevio.qygf.bean.res.game

import com.lormevio.qygf.bean.res.ICompareInfo
import app.download.DownloadParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so JSON missing any key still decodes. isFirstGame
 * has no SerialName, so its JSON key is its property name.
 */
@Serializable
open class GameInfo(
    /**
     * 最后操作管理员id
     */
    @SerialName("admin_id")
    val adminId: String = "",
    /**
     * 安卓下载地址
     */
    @SerialName("android_download_url")
    val androidDownloadUrl: String = "",
    /**
     * 安卓包名
     */
    @SerialName("android_package_name")
    val androidPackageName: String = "",
    /**
     * 游戏创建时间
     */
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("end_time")
    val endTime: String = "",
    /**
     * md5
     */
    @SerialName("file_md5")
    val fileMd5: String = "",
    /**
     * 年龄分级
     */
    @SerialName("game_age_grading")
    val gameAgeGrading: String = "",
    @SerialName("game_app_filing_url")
    val gameAppFilingUrl: String = "",
    /**
     * 渠道id
     */
    @SerialName("game_channel_id")
    val gameChannelId: String = "",
    /**
     * 游戏识别码
     */
    @SerialName("game_code")
    val gameCode: String = "",
    /**
     * 热度
     */
    @SerialName("game_hot_num")
    val gameHotNum: String = "",
    /**
     * 游戏图标
     */
    @SerialName("game_icon")
    val gameIcon: String = "",
    /**
     * 游戏隐私链接
     */
    @SerialName("game_privacy_url")
    val gamePrivacyUrl: String = "",
    /**
     * 游戏发行商
     */
    @SerialName("game_publisher")
    val gamePublisher: String = "",
    /**
     * 游戏role接口链接
     */
    @SerialName("game_role_url")
    val gameRoleUrl: String = "",
    /**
     * 游戏包体积(M)
     */
    @SerialName("game_size")
    val gameSize: String = "",

    /**
     * 游戏标题
     */
    @SerialName("game_title")
    val gameTitle: String = "",
    /**
     * 游戏更新日
     */
    @SerialName("game_update_time")
    val gameUpdateTime: String = "",
    /**
     * 游戏app版本
     */
    @SerialName("game_version")
    val gameVersion: String = "",
    /**
     * 游戏版本号id
     */
    @SerialName("game_version_id")
    val gameVersionId: String = "",
    /**
     * 游戏包所在仓库id
     */
    @SerialName("game_warehouse_id")
    val gameWarehouseId: String = "",
    /**
     * 游戏热度
     */
    @SerialName("hot_num")
    val hotNum: String = "",
    /**
     * 游戏id
     */
    @SerialName("id")
    val id: String = "",
    /**
     * ios下载地址
     */
    @SerialName("ios_download_url")
    val iosDownloadUrl: String = "",
    /**
     * 上架商家id
     */
    @SerialName("merchant_id")
    val merchantId: String = "",
    /**
     * 游戏名称
     */
    @SerialName("name")
    val name: String = "",
    @SerialName("start_time")
    val startTime: String = "",
    /**
     * 排序值
     */
    @SerialName("sort")
    val sort: Int = 0,
    /**
     * 游戏状态
     */
    @SerialName("status")
    val status: String = "",
    /**
     * 游戏标签
     */
    @SerialName("type_data")
    val typeData: List<GameTypeData> = listOf(),
    /**
     * 游戏数据更新日
     */
    @SerialName("update_time")
    val updateTime: String = "",

    /**
     * 游戏封面
     */
    @SerialName("cover_url")
    val coverUrl: String = "",

    /**
     * 首页信息流图片
     */
    @SerialName("home_page_image")
    val homePageImage: String = "",

    /**
     * 云游链接
     */
    @SerialName("yun_download_url")
    val yunDownloadUrl: String = "",

    /**
     * 是否支持直接手游
     */
    @SerialName("is_yun_play")
    val isPhoneGamePlay: Int = 0,
    var isFirstGame: Boolean = false,
) : DownloadParams, ICompareInfo {

    // The download side sees the Android package name under this name.
    override val apkPackageName: String
        get() = androidPackageName

    // Returns the same id that gameId exposes, so comparison and download code identify a game by
    // one key.
    override fun getCompareId(): String {
        return id
    }

    // Built from the display name, so a game named "Foo" downloads as "Foo.apk".
    override val downloadFileName: String
        get() = "$name.apk"

    // Gives the display text such as "120M" rather than a byte count; fileSize holds the numeric
    // value.
    override val downloadFileSize: String
        get() = gameSizeFormat

    override val downloadUrl: String
        get() = androidDownloadUrl

    override val gameId: String
        get() = id

    // Treats gameSize as megabytes and scales it by 1024 * 1024, so "1.5" gives 1572864 bytes.
    val fileSize: Long
        get() {
            // An empty or non-numeric gameSize throws NumberFormatException, which is caught and
            // logged, and the size becomes 0.
            val doubleVal = try {
                gameSize.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            // toLong drops any fractional byte, truncating toward zero.
            return ((doubleVal * 1024 * 1024).toLong())
        }

    // Tests content equality, not ordering. It returns true only when the other value is a
    // GameInfo and all nine listed fields match. Fields outside the list, such as sort, status or
    // coverUrl, never make two records differ.
    override fun compareTo(info: ICompareInfo): Boolean =
        if (info is GameInfo) info.id == id && info.name == name &&
                info.gameIcon == gameIcon && info.androidDownloadUrl == androidDownloadUrl &&
                info.androidPackageName == androidPackageName && info.fileMd5 == fileMd5 &&
                info.gameHotNum == gameHotNum && info.gameVersion == gameVersion &&
                info.typeData == typeData else false

    // Appends the unit with no parsing, so "120" shows as "120M".
    val gameSizeFormat: String
        get() {
            return "${gameSize}M"
        }

    // Grading codes "1", "2" and "3" map to the 12+, 14+ and 16+ labels. Any other value,
    // including empty, yields an empty label.
    val matchAgeStr: String
        get() = when (gameAgeGrading) {
            "1" -> {
                "12岁+"
            }

            "2" -> {
                "14岁+"
            }

            "3" -> {
                "16岁+"
            }

            else -> {
                ""
            }
        }


    // Only the exact value 1 counts as supported; 0, the default, and any other number give false.
    val isPhoneGamePlayValid: Boolean
        get() {
            return isPhoneGamePlay == 1
        }
}
