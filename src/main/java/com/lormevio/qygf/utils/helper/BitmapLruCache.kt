/*
 * Sizes each cached Bitmap in whole kilobytes, so maxSize is a KB budget.
 */
package com.lormevio.qygf.utils.helper

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 位图缓存。
 *
 * `VideoTable.bitmapCache` 使用该类缓存预览图，
 * 容量按位图占用的 KB 数计量。
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int {
        // Integer division makes any bitmap under 1024 bytes count as 0.
        return value.allocationByteCount / 1024
    }
}
