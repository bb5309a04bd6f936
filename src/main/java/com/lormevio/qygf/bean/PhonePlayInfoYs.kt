/*
 * Holds @Serializable playback stats; only packetLossRate has a default (0.0), so decoding fails
 * if any of the other six fields is missing.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class PhonePlayInfoYs(
    val bitrate: Int,
    val fps: Int,
    val height: Int,
    val lastDelayTime: Long,
    val netDelay: Int,
    val width: Int,
    val packetLossRate: Double = 0.0,
)
