/*
 * Groups stateless helpers, each exposed as a static method through @JvmStatic:
 * StringBuilder-based string assembly, error logging, forwarding an error to a ShareHelper,
 * releasing a resource by its runtime type, a null check and formatted text on a TextView. Several
 * helpers append to the StringBuilder they are given, so the caller's builder holds the added text
 * afterwards. The file-level suppression silences the compiler's visibility errors for members
 * this code references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lormevio.qygf.utils

import app.activity.ShareHelper
import android.content.res.TypedArray
import android.database.Cursor
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Log
import android.widget.TextView
import app.color.ComplexColorResult
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Small shared helpers for string building, logging and releasing resources.
 */
object UtilHelpers {

    /**
     * Shifts value by start, scales it and adds offset; example: (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun mapRange(value: Float, start: Float, scale: Float, offset: Float): Float =
        (value - start) * scale + offset

    @JvmStatic
    fun concatPair(a: String, b: String): String = a + b

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, a: String, b: String): String =
        builder.append(a).append(b).toString()

    @JvmStatic
    fun newBuilder(seed: String): StringBuilder = StringBuilder().append(seed)

    /**
     * Example: prefix "id=", num 7 and suffix ";" build "id=7;".
     */
    @JvmStatic
    fun buildWithNumber(prefix: String, suffix: String, num: Long): StringBuilder =
        StringBuilder(prefix).append(num).append(suffix)

    @JvmStatic
    fun flushToList(
        builder: StringBuilder,
        num: Long,
        list: ArrayList<String>,
        seed: String
    ): StringBuilder {
        // The passed builder keeps the appended number and is not reset; the caller continues with
        // the returned builder, which holds only seed.
        builder.append(num)
        list.add(builder.toString())
        return StringBuilder(seed)
    }

    @JvmStatic
    fun logError(line: Int, msg1: String, msg2: String, tag: String) {
        Log.e(tag, StringBuilder(msg1).append(line).append(msg2).toString())
    }

    @JvmStatic
    fun emitError(code: Int, msg: String, prefix: String, helper: ShareHelper) {
        // Packs the three values into one ComplexColorResult and hands it to the helper's onError.
        helper.onError(ComplexColorResult(code, msg, prefix))
    }

    // Generic closeables: AutoCloseable -> close(); ExecutorService -> shutdown wait; TypedArray -> recycle;
    // MediaMetadataRetriever -> release(); MediaDrm -> release(); else IllegalArgumentException.
    @JvmStatic
    fun releaseResource(closeable: Cursor) {
        val resource = closeable as Any
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> {
                // The common pool is left running; any other executor is shut down and awaited in
                // one-day slices until it terminates.
                if (resource != ForkJoinPool.commonPool()) {
                    var terminated = resource.isTerminated
                    if (!terminated) {
                        resource.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // Only the first interrupt escalates to shutdownNow; later ones
                                // just repeat the wait, and the thread's interrupt flag is
                                // restored once waiting ends.
                                if (!interrupted) {
                                    resource.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
            }
            is TypedArray -> {
                resource.recycle()
            }
            is MediaMetadataRetriever -> {
                resource.release()
            }
            is MediaDrm -> {
                resource.release()
            }
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun logException(e: Exception, builder: StringBuilder, tag: String) {
        // A null message appends the text null; the builder passed in keeps the message
        // afterwards.
        builder.append(e.message)
        com.tencent.mm.opensdk.utils.Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun requireNull(v: Any?) {
        // Any non-null value throws ClassCastException; null returns quietly.
        if (v != null) throw ClassCastException()
    }

    @JvmStatic
    fun setFormattedText(args: Array<Any?>, size: Int, format: String, view: TextView) {
        // Only the first size arguments are used, and a size beyond args.size pads with nulls:
        // args [1, 2] with size 3 give the format 1, 2, null.
        view.text = java.lang.String.format(format, *Arrays.copyOf(args, size))
    }

    @JvmStatic
    fun joinStrings(a: String, b: String): String =
        StringBuilder(a).append(b).toString()
}
