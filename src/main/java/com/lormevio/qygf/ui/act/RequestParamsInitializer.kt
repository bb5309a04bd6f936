/*
 * Fills the query of a BodyRequest with two strings whose keys are chosen by action, so btnText
 * and currentGroupId carry whatever each branch maps them to, not what their names suggest.
 * GroupSaveCoroutine passes it as the request block with action 2, the group name and the group
 * id. Any action value without a branch of its own falls into the phone and action pair.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.request.BodyRequest

class RequestParamsInitializer(
    val action: Int,
    val btnText: String,
    val currentGroupId: String
) : Function1<Any, Unit> {
    /**
     * Every branch casts p1 to BodyRequest, so any other argument throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (action) {
            // In this branch the second string is sent as the id number.
            0 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "realName",
                        btnText
                    )
                    addQuery(
                        "idNumber",
                        currentGroupId
                    )
                }
            }

            // Action 1 always sends group_id, even when it is empty.
            1 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "name",
                        btnText
                    )
                    addQuery(
                        "group_id",
                        currentGroupId
                    )
                }
            }

            2 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "name",
                        btnText
                    )
                    // An empty group id is left out, so saving with groupId "" sends only name.
                    if (currentGroupId.isNotEmpty()) {
                        addQuery(
                            "group_id",
                            currentGroupId
                        )
                    }
                }
            }

            // The roles are swapped here: the first string is the instance code and the second is
            // the name.
            3 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "instanceCode",
                        btnText
                    )
                    addQuery(
                        "name",
                        currentGroupId
                    )
                }
            }

            // The second string is sent as the password; action 11 adds the same two keys.
            4 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "phone",
                        btnText
                    )
                    addQuery(
                        "password",
                        currentGroupId
                    )
                }
            }

            5 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "phone",
                        btnText
                    )
                    addQuery(
                        "password",
                        currentGroupId
                    )
                    addQuery(
                        "new_password",
                        currentGroupId
                    )
                }
            }

            6 -> {
                (p1 as BodyRequest).apply {
                    addQuery(
                        "phone",
                        btnText
                    )
                    addQuery(
                        "code",
                        currentGroupId
                    )
                }
            }

            // Actions 6, 7, 8 and 10 all add the same phone and code pair.
            7 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("code", currentGroupId)
                }
            }

            8 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("code", currentGroupId)
                }
            }

            9 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("password", currentGroupId)
                    addQuery("new_password", currentGroupId)
                }
            }

            10 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("code", currentGroupId)
                }
            }

            11 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("password", currentGroupId)
                }
            }

            // The first string is the type and the second is the game id.
            12 -> {
                (p1 as BodyRequest).apply {
                    addQuery("type", btnText)
                    addQuery("game_id", currentGroupId)
                }
            }

            // Action 13 and the else branch add identical keys, so an unlisted action such as 20
            // still sends phone and action.
            13 -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("action", currentGroupId)
                }
            }

            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("phone", btnText)
                    addQuery("action", currentGroupId)
                }
            }
        }
    }
}
