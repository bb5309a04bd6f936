/*
 * Static file helpers that strip the last extension from a file name and read a whole file as
 * UTF-8 text.
 */
package app.files

import java.io.File

abstract class FileUtils {
    companion object {
        @JvmStatic
        fun getNameWithoutExtension(file: File): String {
            val fileName = file.name
            // The last dot decides, so archive.tar.gz gives archive.tar and .gitignore, whose dot
            // sits at index 0, gives an empty string.
            val dotIndex = fileName.lastIndexOf(".")

            return if (dotIndex == -1) {
                fileName // 没有扩展名
            } else {
                fileName.substring(0, dotIndex) // 返回除扩展名以外的内容
            }
        }

        @JvmStatic
        fun File.readText(): String {

            return inputStream().reader(Charsets.UTF_8).use { it.readText() }
        }
    }
}
