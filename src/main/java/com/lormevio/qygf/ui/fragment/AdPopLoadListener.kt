/*
 * Glide image listener for the ad pop-up dialog. It reveals the close button when the image loads
 * and also when it fails, so the dialog can be closed either way.
 */
package com.lormevio.qygf.ui.fragment

import android.graphics.drawable.Drawable
import com.lormevio.qygf.databinding.DialogAdPopBinding
import com.lormevio.qygf.utils.ext.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdPopLoadListener(val binding: DialogAdPopBinding) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        binding.ivClose.show()
        // Returning false leaves Glide's normal handling in place: the error drawable here, the
        // loaded image on success.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        binding.ivClose.show()
        return false
    }

}
