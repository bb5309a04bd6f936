package com.lormevio.qygf.ui.act

import app.download.DownloadParams

/**
 * The APK of the game a PhoneGamePlayActivity plays, read from the extras that
 * PhoneGamePlayActivity.start puts on its intent.
 */
class PlayGameDownloadParams(private val activity: PhoneGamePlayActivity) : DownloadParams {

    private fun extra(name: String): String = activity.intent.getStringExtra(name).orEmpty()

    override val gameId: String
        get() = extra("params_game_id")

    override val downloadUrl: String
        get() = extra("params_game_download_url")

    override val apkPackageName: String
        get() = extra("params_game_package_name")

    override val downloadFileName: String
        get() = extra("params_game_file_name")

    override val downloadFileSize: String
        get() = extra("params_game_file_size")
}
