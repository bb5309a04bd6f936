package com.lormevio.qygf.utils

import com.danikula.videocache.file.FileNameGenerator
import java.security.MessageDigest

/**
 * Names a video's cache file by the MD5 of its URL, keeping the URL's extension (up to four
 * letters), so "https://host/a/clip.mp4?t=1" gives "<md5>.mp4".
 */
class CacheFileNameGenerator : FileNameGenerator {
    override fun generate(url: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val path = url.substringBefore('?').substringBefore('#')
        val dot = path.lastIndexOf('.')
        val slash = path.lastIndexOf('/')
        val extension = if (dot > slash && path.length - dot - 1 in 1..4) path.substring(dot + 1) else ""
        return if (extension.isEmpty()) name else "$name.$extension"
    }
}
