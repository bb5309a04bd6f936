/*
 * Configures a request according to an integer type: each type adds a fixed set of query
 * parameters, or a file parameter, built from the stored value. Type 19 is the exception: it
 * compares a saved login account's userId with the value and returns a Boolean, while every other
 * branch returns Unit. Any type outside 0 to 19 falls to a branch that adds a type parameter and a
 * fixed equipments value of android.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.SavedLoginAccount
import java.io.File

class QueryParamSetter(
    private val value: String,
    private val type: Int,
) : Function1<Any, Any>{
    override fun invoke(p1: Any): Any {
        // If the argument is the wrong type for the chosen branch, the cast throws
        // ClassCastException; every branch except 12 and 19 expects a BodyRequest.
        when (type) {
            0 -> {
                (p1 as BodyRequest).apply {
                    addQuery("id", value)
                }
            }
            1 -> {
                (p1 as BodyRequest).apply {
                    // An empty name adds no filter, but page 1 and limit 999 are always sent,
                    // asking for up to 999 items on the first page.
                    if (value.isNotEmpty()) {
                        addQuery("name", value)
                    }
                    addQuery("page", "1")
                    addQuery("limit", "999")
                }
            }
            2 -> {
                (p1 as BodyRequest).apply {
                    addQuery("instance_id", value)
                }
            }
            // Types 3 and 15 behave the same way: a sort parameter is added only when the value is
            // non-empty.
            3 -> {
                (p1 as BodyRequest).apply {
                    if (value.isNotEmpty()) {
                        addQuery("sort", value)
                    }
                }
            }
            4 -> {
                (p1 as BodyRequest).apply {
                    addQuery("group_id", value)
                }
            }
            5 -> {
                (p1 as BodyRequest).apply {
                    addQuery("token", value)
                }
            }
            6 -> {
                (p1 as BodyRequest).apply {
                    addQuery("notify_id", value)
                }
            }
            7 -> {
                (p1 as BodyRequest).apply {
                    addQuery("orderNum", value)
                }
            }
            8 -> {
                (p1 as BodyRequest).apply {
                    addQuery("device", value)
                }
            }
            // Types 7 and 9 both add orderNum with the same value.
            9 -> {
                (p1 as BodyRequest).apply {
                    addQuery("orderNum", value)
                }
            }
            10 -> {
                (p1 as BodyRequest).apply {
                    addQuery("notifyStatus", value)
                }
            }
            11 -> {
                (p1 as BodyRequest).apply {
                    // The value is treated as a file path; building the File does not check that
                    // the path exists.
                    param("file", File(value))
                }
            }
            12 -> {
                (p1 as BaseRequest).apply {
                    // This branch casts to BaseRequest, not BodyRequest, so it accepts any request
                    // of that base type; an empty code adds nothing.
                    if (value.isNotEmpty()) {
                        addQuery("instance_code", value)
                    }
                }
            }
            13 -> {
                (p1 as BodyRequest).apply {
                    addQuery("instanceCode", value)
                }
            }
            14 -> {
                (p1 as BodyRequest).apply {
                    if (value.isNotEmpty()) {
                        addQuery("instance_code", value)
                    }
                }
            }
            15 -> {
                (p1 as BodyRequest).apply {
                    if (value.isNotEmpty()) {
                        addQuery("sort", value)
                    }
                }
            }
            16 -> {
                (p1 as BodyRequest).apply {
                    addQuery("instanceCode", value)
                }
            }
            17 -> {
                (p1 as BodyRequest).apply {
                    addQuery("instance_code", value)
                }
            }
            18 -> {
                (p1 as BodyRequest).apply {
                    addQuery("instance_code", value)
                }
            }
            19 -> {
                // Returns true only when userId equals value exactly; this is the only branch
                // whose result is not Unit.
                return (p1 as SavedLoginAccount).userId == value
            }
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("type", value)
                    addQuery("equipments", "android")
                }
            }
        }

        // Every branch except 19 reaches this line.
        return Unit
    }
}
