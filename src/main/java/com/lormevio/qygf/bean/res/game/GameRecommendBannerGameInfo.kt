/*
 * Decodes a recommended-banner game record from JSON, mapping snake_case keys to properties that
 * default to empty so missing keys still decode, and exposes it as DownloadParams with derived
 * file name and size.
 */
package com.lormevio.qygf.bean.res.game

import app.download.DownloadParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameRecommendBannerGameInfo(
    @SerialName("android_download_url")
    val androidDownloadUrl: String = "",
    @SerialName("android_package_name")
    val androidPackageName: String = "",
    @SerialName("game_code")
    val gameCode: String = "",
    @SerialName("game_icon")
    val gameIcon: String = "",
    val id: String = "",
    val name: String = "",
    val status: String = "",
    @SerialName("type_data")
    val typeData: List<GameTypeData> = listOf(),

    @SerialName("yun_download_url")
    val yunDownloadUrl: String = "",

    @SerialName("game_size")
    val gameSize: String = ""
) : DownloadParams {
    override val gameId: String
        get() = id
    /**
     * Only the Android URL is used here, not yunDownloadUrl.
     */
    override val downloadUrl: String
        get() = androidDownloadUrl
    override val apkPackageName: String
        get() = androidPackageName
    /**
     * Name plus ".apk", e.g. "Tetris" gives "Tetris.apk"; an empty name gives ".apk".
     */
    override val downloadFileName: String
        get() = buildString {
            append(name)
            append(".apk")
        }
    /**
     * gameSize plus 'M', e.g. "120" gives "120M"; an empty size gives "M".
     */
    override val downloadFileSize: String
        get() = buildString {
            append(gameSize)
            append('M')
        }
}
