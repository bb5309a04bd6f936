/*
 * Creates a PhoneMultiSelectFragment whose arguments Bundle holds the goods level, its image and
 * the scene, which may be null.
 */
package com.lormevio.qygf.ui.fragment

import com.bumptech.glide.c_2

internal object PhoneMultiSelectFragmentFactory {
    fun newInstance(
        level: String,
        img: String,
        phoneGoodsScene: String?
    ): PhoneMultiSelectFragment {
        val args = androidx.core.os.bundleOf(
            "phone_goods_level" to level,
            "phone_goods_level_img" to img,
            "phone_goods_scene" to phoneGoodsScene
        )
        return PhoneMultiSelectFragment().apply {
            arguments = args
        }
    }
}
