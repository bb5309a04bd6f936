/*
 * Adds query parameters to an outgoing request from a list of phone codes. The kind picks the
 * parameter names and the format: comma-joined codes, JSON, or de-duplicated instance ids.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

/**
 * 为 BodyRequest 附加 query 参数，kind 决定附加哪些参数。
 */
class PhoneQueryParamsFiller(
    val phoneCodesShort: List<String>,
    val kind: Int
) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        when (kind) {
            0 -> request.addQuery("task_code", phoneCodesShort.joinToString(","))
            1 -> request.addQuery("group_data", GsonUtils.toJson2(phoneCodesShort))
            2 -> {
                request.addQuery("instance_id", phoneCodesShort.distinct().joinToString(","))
                // An empty stored setting falls back to quality "2". Apart from this quality
                // parameter, kind 2 sends the same instance_id as the default branch.
                val quality = PhoneConfigHelper.getStringSetting("params_phone_config_screen_shot").ifEmpty { "2" }
                request.addQuery("quality", quality)
            }
            else -> request.addQuery("instance_id", phoneCodesShort.distinct().joinToString(","))
        }
    }
}
