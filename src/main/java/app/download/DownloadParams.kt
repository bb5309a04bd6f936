package app.download

/**
 * What the download views and DownloadManager need to download and install a game's APK.
 */
interface DownloadParams {
    val gameId: String

    val downloadUrl: String

    /** Package the APK installs, used to tell whether the game is installed. */
    val apkPackageName: String

    /** File name the APK is saved under. */
    val downloadFileName: String

    /** Size shown to the user, e.g. "120M". */
    val downloadFileSize: String
}
