package com.lormevio.qygf.ui.fragment

import android.graphics.drawable.Drawable
import com.lormevio.qygf.databinding.DialogAdPopBinding
import com.lormevio.qygf.utils.ext.show
import d3.f_2
import e3.g_2
import m2.a_2
import o2.z_2

/**
 * Both callbacks below reveal the close button, so it appears whether the load succeeds or fails.
 */
class AdPopLoadListener(val binding: DialogAdPopBinding) : f_2<Drawable> {

    override fun b(
        e: z_2?, target: g_2<Drawable>
    ): Boolean {
        binding.ivClose.show()
        // Returns false in both callbacks.
        return false
    }

    override fun a(
        resource: Drawable?, model: Any, dataSource: a_2
    ): Boolean {
        binding.ivClose.show()
        return false
    }

}
