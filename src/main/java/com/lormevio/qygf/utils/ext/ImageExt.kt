package com.lormevio.qygf.utils.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads a url, file path, resource id or drawable into this view with Glide; placeHolder (0 for
 * none) shows while loading and on failure.
 */
fun ImageView.loadImage(model: Any?, @DrawableRes placeHolder: Int = 0) {
    var request = Glide.with(this).load(model)
    if (placeHolder != 0) request = request.placeholder(placeHolder).error(placeHolder)
    request.into(this)
}

/** Like loadImage, cropped to fill the view. */
fun ImageView.showImgFitCenterCrop(model: Any?, @DrawableRes placeHolder: Int = 0) {
    var request = Glide.with(this).load(model).centerCrop()
    if (placeHolder != 0) request = request.placeholder(placeHolder).error(placeHolder)
    request.into(this)
}

/** Loads url only when it is not empty; otherwise the view keeps its image. */
fun ImageView.loadIf(url: String?) {
    if (!url.isNullOrEmpty()) loadImage(url)
}
