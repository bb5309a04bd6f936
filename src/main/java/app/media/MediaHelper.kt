/*
 * Holds static media helpers plus a list differ for phone items. sendFrame takes a chunk from a
 * ByteBuffer. Audio gets a seven-byte ADTS header built from AVSession.audioParams. H.264 config
 * chunks are split into SPS, PPS and key-frame parts. Every piece goes to AVSession.callback and
 * AVSession.dispatchData. SPS and PPS taken from a config chunk are stored in AVSession and resent
 * before each later IDR frame, so IDR frames only get that prefix once a config chunk has been
 * seen. The permission checks, extractor setup and diff methods stand apart from that path.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.content.ContextCompat as ColorStateListLoader
import avcapture.AVSession
import com.drake.brv.listener.ItemDifferCallback
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.helper.PhoneListContentPayload
import java.nio.ByteBuffer

/**
 * The members use their arguments or the shared static state; type is kept for callers.
 */
class MediaHelper constructor(val type: Int) : ItemDifferCallback {
    companion object {

        /**
         * Shared instance used by getInstance; it is public and writable, so once it is non-null,
         * whatever was last assigned here is what getInstance returns.
         */
        @JvmField
        var instance: MediaHelper? = null

        /**
         * Lazily builds one shared helper with type 0. The second null check inside the lock stops
         * two threads from both constructing it.
         */
        @JvmStatic
        fun getInstance(): MediaHelper {
            if (instance == null) {
                synchronized(MediaHelper::class.java) {
                    if (instance == null) {
                        instance = MediaHelper(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            // Stops at the first permission that is not granted and checks it against the
            // application context; an empty array yields true.
            for (p in permissions) {
                if (ColorStateListLoader.checkSelfPermission(context.applicationContext, p) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun sendFrame(buffer: ByteBuffer, type: Int, offset: Int, size: Int) {
            // Zero or negative sizes return before anything is read from the buffer.
            if (size <= 0) {
                return
            }
            val frameData = ByteArray(size)
            // Fills frameData from the buffer's current position and advances it by size; if fewer
            // bytes remain, ByteBuffer throws BufferUnderflowException.
            buffer.get(frameData)
            if (type == 2) {
                //音频帧
                if (size > 0) {
                    // The first seven bytes hold the ADTS header written below, and the size
                    // payload bytes follow it.
                    val audioData = ByteArray(7 + size)
                    synchronized(AVSession::class.java) {
                        val audioParams = AVSession.audioParams
                        // When audioParams is null the seven header bytes stay zero, and the
                        // payload is still copied and sent.
                        if (audioParams != null) {
                            // ADTS 采样率索引
                            val sampleRateIndex = when (audioParams.sampleRate) {
                                7350 -> 12
                                11025 -> 10
                                12000 -> 9
                                16000 -> 8
                                22050 -> 7
                                24000 -> 6
                                32000 -> 5
                                44100 -> 4
                                48000 -> 3
                                64000 -> 2
                                88200 -> 1
                                96000 -> 0
                                else -> 11
                            }
                            // Example: 44100 Hz maps to index 4, and any rate missing from the
                            // table falls to 11; with 2 channels, byte 2 becomes 64 + 16 + (2 shr
                            // 2) = 80.
                            val channelCount = audioParams.channelCount

                            audioData[0] = 0xFF.toByte()
                            audioData[1] = 0xF1.toByte()
                            audioData[2] = ((1 shl 6) + (sampleRateIndex shl 2) + (channelCount shr 2)).toByte()
                            // Named infix calls bind left to right, so this is (channelCount and
                            // 3) shl 6. Bytes 3 to 5 spread audioData.size, header included, over
                            // 13 bits: a 100-byte payload gives size 107, so byte 3's low bits get
                            // 107 shr 11 = 0, byte 4 gets 107 shr 3 = 13, and byte 5 gets (107 and
                            // 7) shl 5 + 0x1F = 127.
                            audioData[3] = ((channelCount and 0x3 shl 6) + (audioData.size shr 11)).toByte()
                            audioData[4] = (audioData.size shr 3 and 0xFF).toByte()
                            audioData[5] = ((audioData.size and 0x7 shl 5) + 0x1F).toByte()
                            audioData[6] = 0xFC.toByte()
                        }
                    }
                    System.arraycopy(frameData, offset, audioData, 7, size)
                    // The second argument is 0 only when the payload is exactly 2 bytes, and 1
                    // otherwise.
                    AVSession.callback?.sendAVData(
                        211,
                        if (size == 2) 0 else 1,
                        audioData,
                    )
                    // Every audio frame is also dispatched under type 2 after the callback,
                    // whether or not a callback is set.
                    AVSession.dispatchData(2, audioData)
                    return
                }
            } else if (type == 1) {
                //视频帧
                val callback = AVSession.callback
                if (callback != null && size > 0) {
                    // The NAL type is read from byte 4, which assumes a four-byte start code at
                    // the front; video chunks shorter than five bytes throw
                    // ArrayIndexOutOfBoundsException here.
                    val nalType = frameData[4].toInt() and 0x1f
                    if (nalType == 7) {
                        // H264 SPS PPS 信息
                        val searchEnd = size - 5
                        // Both scans stop at size - 5 so that i + 4 stays inside frameData;
                        // ppsIndex stays 0 when no matching start code is found.
                        var ppsIndex = 0

                        // 判断SPS信息
                        for (i in 0 until searchEnd) {
                            // Matches a 00 00 00 01 start code whose NAL type is 8, the unit
                            // stored as PPS. The loop never breaks, so the last match wins, and
                            // ppsIndex lands on the byte just before that start code.
                            if (frameData[i].toInt() == 0 &&
                                frameData[i + 1].toInt() == 0 &&
                                frameData[i + 2].toInt() == 0 &&
                                frameData[i + 3].toInt() == 1 &&
                                (frameData[i + 4].toInt() and 0x1f) == 8
                            ) {
                                ppsIndex = i - 1
                            }
                        }
                        if (ppsIndex <= 5 && ppsIndex >= searchEnd) {
                            ppsIndex = 0
                        }
                        // The chunk is split only when a PPS start code was found after position
                        // 0; otherwise nothing from this chunk reaches the callback, though it is
                        // still dispatched below.
                        if (ppsIndex > 0) {
                            // Example with size 100, the PPS start code at 20 and the IDR start
                            // code at 40: ppsIndex is 19, spsSize 20, iFrameIndex 39, ppsSize 40 -
                            // 20 = 20 and iFrameSize 100 - 20 - 20 = 60. So SPS is bytes 0-19, PPS
                            // is 20-39 and the key frame is 40-99.
                            val spsSize = ppsIndex + 1
                            var ppsSize = size - spsSize
                            var iFrameIndex = 0
                            // The IDR search starts at ppsIndex, so an IDR start code before the
                            // PPS is never seen; here too the last match wins.
                            for (i in ppsIndex until searchEnd) {
                                if (frameData[i].toInt() == 0 &&
                                    frameData[i + 1].toInt() == 0 &&
                                    frameData[i + 2].toInt() == 0 &&
                                    frameData[i + 3].toInt() == 1 &&
                                    (frameData[i + 4].toInt() and 0x1f) == 5
                                ) {
                                    iFrameIndex = i - 1
                                }
                            }
                            if (iFrameIndex <= 5 && iFrameIndex >= searchEnd) {
                                iFrameIndex = 0
                            }
                            val iFrameSize: Int
                            if (iFrameIndex > 0) {
                                ppsSize = iFrameIndex + 1 - spsSize
                                iFrameSize = size - ppsSize - spsSize
                            } else {
                                // Without an IDR start code, PPS runs to the end of the chunk, and
                                // -1 marks that no key frame will be sent.
                                iFrameSize = -1
                            }
                            if (spsSize > 0 && ppsSize > 0) {
                                // Resets AVSession.syncLock and replaces the stored SPS and PPS
                                // that later IDR frames reuse.
                                AVSession.syncLock = 0
                                val sps = ByteArray(spsSize)
                                AVSession.sps = sps
                                System.arraycopy(frameData, offset, sps, 0, spsSize)
                                val pps = ByteArray(ppsSize)
                                AVSession.pps = pps
                                System.arraycopy(
                                    frameData,
                                    offset + ppsIndex + 1,
                                    pps,
                                    0,
                                    ppsSize,
                                )
                                // The three parts go out together only when a key frame was found;
                                // otherwise SPS and PPS are stored but not sent.
                                if (iFrameSize > 0) {
                                    val iFrame = ByteArray(iFrameSize)
                                    System.arraycopy(frameData, offset + iFrameIndex + 1, iFrame, 0, iFrameSize)
                                    AVSession.callback!!.sendAVData(212, 0, AVSession.sps!!)
                                    AVSession.callback!!.sendAVData(212, 1, AVSession.pps!!)
                                    AVSession.callback!!.sendAVData(212, 2, iFrame)
                                }
                            }
                        }
                    } else if (nalType == 5) {
                        //IDR帧
                        val sps = AVSession.sps
                        // Stored SPS and PPS are resent before each IDR frame, but only once both
                        // have been captured from a config chunk.
                        if (sps != null && AVSession.pps != null) {
                            callback.sendAVData(212, 0, sps)
                            AVSession.callback!!.sendAVData(212, 1, AVSession.pps!!)
                        }
                        // The whole chunk, start code included, goes out under sub-code 2, the
                        // same slot a split key frame uses.
                        AVSession.callback!!.sendAVData(212, 2, frameData)
                    } else {
                        //非IDR帧
                        callback.sendAVData(212, 3, frameData)
                    }
                }
                // Video chunks of every NAL type are dispatched under type 1, even when no
                // callback is set.
                AVSession.dispatchData(1, frameData)
            }
        }

        @JvmStatic
        fun hasMediaPermission(context: Context, type: Int): Boolean {
            // From API 33 the check depends on the media kind: type 1 needs images, 2 video, 3
            // audio, and any other value needs both images and video. Older releases need only
            // READ_EXTERNAL_STORAGE, whatever the type.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (type == 1) hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)) else if (type == 2) hasPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                ) else if (type == 3) hasPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                ) else hasPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                ) && hasPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                )
            } else {
                hasPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }
    }

    fun setExtractorSource(mediaExtractor: MediaExtractor, data: Any) {
        // Any data that is not a ParcelFileDescriptor throws ClassCastException; the descriptor is
        // not closed here and stays with the caller.
        data as ParcelFileDescriptor
        mediaExtractor.setDataSource(data.fileDescriptor)
    }

    fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, data: Any) {
        // Same cast and ownership rule as setExtractorSource, applied to the metadata retriever.
        data as ParcelFileDescriptor
        mediaMetadataRetriever.setDataSource(data.fileDescriptor)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Items match only when both are PhoneInstance with equal instanceCode; any other pair is
        // treated as different items.
        if (oldItem is PhoneInstance && newItem is PhoneInstance) {
            return oldItem.instanceCode == newItem.instanceCode
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content equality is whatever equals the item types define.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem is PhoneInstance && newItem is PhoneInstance) {
            // For a PhoneInstance pair the new item is wrapped as the change payload; other item
            // types get null.
            return PhoneListContentPayload(newItem)
        }

        return null
    }
}
