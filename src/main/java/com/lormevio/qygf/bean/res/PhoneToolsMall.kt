package com.lormevio.qygf.bean.res

import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tool offered in the tools mall grid.
 */
@Serializable
data class PhoneToolsMall(
    @SerialName("model_name") val modelName: String = "",
    @SerialName("model_desc") val modelDesc: String = "",
    val price: String = "",
    val image: String = "",
) {
    /** Loads this tool's image into imageView. */
    fun load(imageView: ImageView) {
        Glide.with(imageView).load(image).into(imageView)
    }
}
