/*
 * The branches fall into four shapes. Most take an AndroidScope and a Throwable and hand the error
 * to a scope handler. Indices 4, 8, 14 and the else branch set up a BindingAdapter: they register
 * model types with item layouts and install an onBind callback. Indices 0, 16, 18 and 19 turn an
 * item type into a layout id, and index 9 fills an empty-state view. An index that matches no
 * listed case, including a negative one or anything above 28, falls into the adapter setup of the
 * else branch.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.PhoneCdkRecord
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameTypeData
import com.lormevio.qygf.net.error.catchResError

/**
 * Shared two-argument callbacks of several activities, picked by [index].
 * Each branch first reads a static field of the activity it belongs to.
 */
class CaseDispatchLambda(private val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts p1 and p2 to the types it expects, so an index paired with the wrong
     * arguments throws ClassCastException. The result is the last expression of the branch: a
     * layout id, the handler's return value, or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // p1 is ignored and every item type maps to the same layout, for example types 0
                // and 5 both give item_file_uploading.
                p2 as Int
                val code = CLoudSpacePhoneFileUploadActivity.DEFAULT_CODE
                R.layout.item_file_uploading
            }

            1 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = CertificationActivity.DEFAULT_CODE
                // The error goes to catchResError on the scope, the same path that most error
                // branches below use.
                p1.catchResError(p2)
            }

            2 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = CloudSpaceActivity.DEFAULT_CODE
                p1.catchResError(p2)
            }

            3 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = DiscoverTestActivity.DEFAULT_CODE
                // Unlike the other error branches, this one routes the error to handleError
                // instead of catchResError.
                p1.handleError(p2)
            }

            4 -> {
                p1 as BindingAdapter
                p2 as RecyclerView
                val code = GameDetailActivity.DEFAULT_FLAG
                // GameTypeData items use the tag layout, and binding goes through
                // CallbackDispatcher, which gets the adapter itself.
                p1.addType<GameTypeData>(R.layout.item_game_detail_type_tag)
                p1.onBind(CallbackDispatcher(7, p1))
            }

            5 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = GameDetailActivity.DEFAULT_FLAG
                p1.catchResError(p2)
            }

            6 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = GameMineActivity.DEFAULT_INDEX
                p1.catchResError(p2)
            }

            7 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = GameSearchActivity.DEFAULT_INDEX
                p1.catchResError(p2)
            }

            8 -> {
                p1 as BindingAdapter
                p2 as RecyclerView
                val code =GameSearchActivity.DEFAULT_INDEX
                // Registering two types lets one list mix String header rows with GameInfo result
                // rows, each with its own layout.
                p1.addType<String>(R.layout.item_game_search_list_title)
                p1.addType<GameInfo>(R.layout.item_game_search)
                p1.onBind(BindingActionFunction(4))
            }

            9 -> {
                p1 as View
                val code = GameWelfareActivity.DEFAULT_INDEX
                // The safe call means that a view without an R.id.msg child is left unchanged.
                p1.findViewById<TextView?>(R.id.msg)?.text = "暂无礼包"
                // Unit is returned explicitly because the assignment above is not an expression.
                Unit
            }

            10 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneAuthorizePwdActivity.defaultValue
                p1.catchResError(p2)
            }

            11 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneBatchAppSelectActivity.defaultCode
                p1.catchResError(p2)
            }

            12 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneCacheClearActivity.defaultCode
                p1.catchResError(p2)
            }

            13 -> {
                p1 as AndroidScope
                p2 as Throwable
                // The same forwarding as the other error branches, but here no activity field is
                // read first.
                p1.catchResError(p2)
            }

            14 -> {
                p1 as BindingAdapter
                p2 as RecyclerView
                val code = PhoneCdkRecordActivity.DEFAULT_INDEX
                p1.addType<PhoneCdkRecord>(R.layout.item_phone_cdk_record)
                // PhoneCdkRecord rows use the record layout and are bound through
                // BindingActionFunction(12).
                p1.onBind(BindingActionFunction(12))
            }

            15 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneChangeActivity.INITIAL_INDEX
                p1.catchResError(p2)
            }

            16 -> {
                p1 as Int
                p2 as Int
                val code = PhoneChangeActivity.INITIAL_INDEX
                // Only p2 picks the layout: 0 gives the current-phone item, 1 gives the model
                // item, and any other value, such as 2 or -1, gives the server-room item.
                when (p2) {
                    0 -> {
                        R.layout.item_phone_goods_change_current_phone
                    }

                    1 -> {
                        R.layout.item_phone_change_model
                    }

                    else -> {
                        R.layout.item_phone_change_server_room
                    }
                }
            }

            17 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneCommandActivity.pendingPhoneCode
                p1.catchResError(p2)
            }

            18 -> {
                p2 as Int
                val code = PhoneFileUploadStatusActivity.DEFAULT_INDEX
                // Index 18 returns the uploading layout and index 19 returns the record layout,
                // both for the same activity.
                R.layout.item_file_uploading
            }

            19 -> {
                p2 as Int
                val code = PhoneFileUploadStatusActivity.DEFAULT_INDEX
                R.layout.item_file_upload_record
            }

            20 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupAddPhoneActivity.DEFAULT_SORT
                p1.catchResError(p2)
            }

            21 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupDetailActivity.defaultValue
                p1.catchResError(p2)
            }

            22 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupDetailActivity.defaultValue
                p1.catchResError(p2)
            }

            23 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupManagerActivity.defaultValue
                p1.catchResError(p2)
            }

            24 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupManagerActivity.defaultValue
                p1.catchResError(p2)
            }

            25 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupMoveActivity.defaultValue
                p1.catchResError(p2)
            }

            26 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupMoveActivity.defaultValue
                p1.catchResError(p2)
            }

            27 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneGroupMoveActivity.defaultValue
                p1.catchResError(p2)
            }

            28 -> {
                p1 as AndroidScope
                p2 as Throwable
                val code = PhoneManagerActivity.defaultValue
                p1.catchResError(p2)
            }

            else -> {
                p1 as BindingAdapter
                p2 as RecyclerView
                val code = SettingDeviceManageDetailActivity.DEFAULT_INDEX
                // Each Pair<String, String> row uses item_device_msg and is bound through
                // BindingActionFunction(23).
                p1.addType<Pair<String, String>>(R.layout.item_device_msg)
                p1.onBind(BindingActionFunction(23))
            }
        }
    }
}
