/*
 * Fills a request's query with three values whose parameter names depend on mode. Mode 0 sends
 * phone and code, plus the third value as both password and new_password. Mode 1 sends cdk and
 * type, plus pool_id when present. Modes 2 and 3 alike send name, adding group_id and instance_id
 * only when they are non-empty. Other modes send phone, password and new_password.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest

internal class QueryParamsFiller(
    private val primaryValue: String,
    private val secondaryValue: String,
    private val extraValue: String?,
    private val mode: Int
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        when (mode) {
            0 -> {
                request.addQuery("phone", primaryValue)
                request.addQuery("code", secondaryValue)
                request.addQuery("password", extraValue)
                request.addQuery("new_password", extraValue)
            }

            1 -> {
                request.addQuery("cdk", primaryValue)
                request.addQuery("type", secondaryValue)
                extraValue?.apply { request.addQuery("pool_id", this) }
            }

            2 -> {
                request.addQuery("name", primaryValue)
                if (secondaryValue.isNotEmpty()) request.addQuery("group_id", secondaryValue)
                // extraValue must not be null in modes 2 and 3, or the !! throws a
                // NullPointerException.
                if (extraValue!!.isNotEmpty()) request.addQuery("instance_id", extraValue)
            }

            3 -> {
                request.addQuery("name", primaryValue)
                if (secondaryValue.isNotEmpty()) request.addQuery("group_id", secondaryValue)
                if (extraValue!!.isNotEmpty()) request.addQuery("instance_id", extraValue)
            }

            else -> {
                request.addQuery("phone", primaryValue)
                request.addQuery("password", secondaryValue)
                request.addQuery("new_password", extraValue)
            }
        }
    }
}
