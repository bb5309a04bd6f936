/*
 * Holds one phone instance record decoded by kotlinx.serialization, where SerialName maps
 * snake_case keys and every property has a default so absent keys still decode. The integer codes
 * in status, priorityStatus, authorizeStatus, isGonnaMaintenance and supplierId are read by small
 * predicates. Those predicates combine into rules such as isDisable, isReInit and
 * isStatusAuthDisable, and into the label and icon getters. The type field lets one list hold both
 * instances and an add entry, and ItemExpand is implemented with no sublist.
 */
package com.lormevio.qygf.bean.res

import com.drake.brv.item.ItemExpand
import com.lormevio.qygf.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneInstance(
    val id: String = "",
    val uid: String = "",
    val expireTime: String = "",
    val expireTimeInt: Long = 0,
    val surplusTime: Long = 0, // 剩余时间
    val gradeName: String = "",
    val instanceCode: String = "", // 机器code
    val uToken: String = "",
    val instanceControlTime: String? = "",
    val userInstanceName: String = "",
    @SerialName("maintenance_end_time")
    val maintenanceEndTime: String = "", // 维护结束时间

    @SerialName(value = "server_token")
    var serverToken: String = "",

    @SerialName("supplier_id")
    var supplierId: Int = -1, // 手机供应商 id

    var status: Int = 0, // 手机状态标识 -5:回收态   3重置中   4重启中   6 变更中
    @SerialName("normal_status")
    var priorityStatus: Int = 0, // 2:异常状态
    var instanceStatus: Int = 0,

    var isSelected: Boolean = false, // 是否选中
    var type: String = PHONE_TYPE_INSTANCE, // 列表item的type，是实例还是添加按钮

    // 设备授权相关
    @SerialName("authorize_status")
    var authorizeStatus: Int = 0, // 设备授权相关，1:授权中 2:授权成功

    @SerialName("is_maintenance_status")
    var isGonnaMaintenance: Int = 0, // 即将维护

    @SerialName("machine_room_name")
    var serverRoomName: String = "", // 服务器机房

    var fileInstallStatus : Int = 0,

    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0

) : ItemExpand {
    companion object {
        /**
         * Default value of type; PHONE_TYPE_ADD marks a list entry that is not a real instance.
         */
        const val PHONE_TYPE_INSTANCE = "phone_type_instance"
        const val PHONE_TYPE_ADD = "phone_type_add"
        
        const val PHONE_SUPPLIER_ID_HM = 2
        const val PHONE_SUPPLIER_ID_GY = 3
        const val PHONE_SUPPLIER_ID_RF = 4
        /**
         * Supplier 4 is in this list and is also PHONE_SUPPLIER_ID_RF, so isBdOrRf returns true
         * for that id.
         */
        val PHONE_SUPPLIER_ID_BD_LIST = arrayListOf<Int>(1, 4, 6, 7)
        const val PHONE_SUPPLIER_ID_HW = 8
        /**
         * Digits are tested first, and Han characters are tested before letters because
         * Character.isLetter also returns true for Han characters; for example '5' gives 1, '中'
         * gives 3, 'a' gives 2 and '-' gives 4.
         */
        fun getCharType(c: Char): Int {
            if (Character.isDigit(c)) return 1
            if (isHanZi(c)) return 3
            if (Character.isLetter(c)) return 2
            return 4
        }

        fun isHanZi(c: Char): Boolean {
            return c in '\u4e00'..'\u9fa5'
        }
    }

    // 根据供应商 id 来区分
    fun isBdOrRf(): Boolean = PHONE_SUPPLIER_ID_BD_LIST.contains(supplierId)
    fun isGy(): Boolean = supplierId == PHONE_SUPPLIER_ID_GY

    fun isHm(): Boolean = supplierId == PHONE_SUPPLIER_ID_HM
    fun isHw(): Boolean = supplierId == PHONE_SUPPLIER_ID_HW

    /**
     * 列表状态标识
     * -4:维护态
     */
    fun isStatusMaintenance() = status == -4

    /**
     * 回收站
     * :-5
     */
    fun isStatusRecycle() = status == -5

    /**
     * 异常状态 普通状态值为 2
     */
    fun isStatusError() = priorityStatus == 2

    /**
     * 重置状态
     * 3
     */
    fun isStatusReset() = status == 3

    /**
     * 重启状态
     * 4
     */
    fun isStatusRestart() = status == 4

    /**
     * 是否处于变更状态
     * 6
     */
    fun isStatusChanging() = status == 6

    /**
     * 授权状态，正在授权中
     * 1
     */
    fun isStatusAuthing() = authorizeStatus == 1

    /**
     * 被授权
     * 2
     */
    fun isStatusAuthed() = authorizeStatus == 2

    /**
     * 即将维护状态
     */
    fun isStatusGonnaMaintenance() = isGonnaMaintenance == 1

    /**
     * 是否不可点击
     * 回收态、维护态、异常状态、变更态
     */
    fun isDisable() = isStatusRecycle() || isStatusMaintenance() || isStatusError() || isStatusChanging()

    /**
     * 剩余时间是否少于24小时
     */
    fun isCountDownTimeLessThanOneDay() : Boolean = surplusTime < (1 * 24 * 60 * 60)

    /**
     * 剩余时间是否少于48小时
     */
    fun isCountDownTimeLessThanTwoDay() : Boolean = surplusTime < (2 * 24 * 60 * 60)

    /**
     * 是否为 BVIP 等级
     */
    fun isBVip() : Boolean = gradeName == "BVIP"

    /**
     * 是否清除时不可点击
     * 回收态、维护态、异常状态、重启态、重置态
     */
    fun isDisableForClear() = isDisable() || isReInit()
    /**
     * 重启或者重置态
     */
    fun isReInit() = isStatusRestart() || isStatusReset()

    /**
     * 异常状态
     * 回收站、维护状态、error、changing、reinit
     */
    fun isUnNormal() = isReInit() || isDisable()


    /**
     * 是否不可点击 - 网络检测
     */
    fun isStatusNetCheckDisable() : Boolean {
        // Uses the same rule as isDisable, so the network check blocks exactly the recycle,
        // maintenance, error and changing states.
        return isDisable()
    }
    /**
     * 剩余时间是否相同
     */
    fun isContentsTheSameAs(phoneInstance: PhoneInstance): Boolean {
       // Only surplusTime is compared, so two records that differ in any other field still count
       // as having the same contents.
       return surplusTime == phoneInstance.surplusTime
    }

    /**
     * 是否为同一台设备（按 instanceCode 判断）
     */
    fun isSameAs(phoneInstance: PhoneInstance): Boolean {
        // Identity rests on instanceCode alone, whatever the other fields hold.
        return instanceCode == phoneInstance.instanceCode
    }

    /**
     * 是否授权相关按钮不可点击
     * 1、回收、维护、异常
     * 2、正在授权、已经授权
     * 3、时间小于1天
     */
    fun isStatusAuthDisable() : Boolean {
        // Example: an otherwise normal instance with surplusTime 3600 is below 86400, so it is
        // disabled even with no auth state.
        return isDisable() || isStatusAuth() || isCountDownTimeLessThanOneDay()
    }
    fun isStatusAuth(): Boolean = isStatusAuthing() || isStatusAuthed()

    val maintenanceEndTimeFormat : String
        get() {
            // Empty input returns an empty string before any parsing.
            if (this.maintenanceEndTime.isEmpty()) return ""

            // The stored value must match this pattern; the output keeps only month, day, hour and
            // minute, formatted in the default locale on each read.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())

            return sdf.parse(this.maintenanceEndTime)?.let {  outputFormat.format(it) } ?: ""
        }

    val statusAuthTxt : String get() {
        // Authing is checked first; authorizeStatus 0 or any other code gives an empty string.
        return if (this.isStatusAuthing()) {
            "授权中"

        } else if (this.isStatusAuthed()) {
            "被授权中"

        } else ""
    }
    /**
     * The branch order sets precedence: status 4 with priorityStatus 2 shows the restart text, and
     * status 6 with priorityStatus 2 shows the changing text, because the error branch excludes
     * changing. Any other combination yields an empty string.
     */
    val statusTxt : String get() {
        return if (this.isStatusRestart()) {
            "重启中"

        } else if (this.isStatusReset()){
            "重置中"

        } else if (this.isStatusMaintenance()){
            "维护中"

        } else if (this.isStatusRecycle()) {
            "休眠中"
        } else if (this.isStatusError() && !this.isStatusChanging()) {
            "设备异常"
        } else if (this.isStatusChanging()) {
            "更换中"
        } else ""
    }

    /**
     * Follows statusTxt branch for branch, but the final case returns the maintenance drawable
     * instead of an empty value, so every path yields an icon id.
     */
    val statusIconForGrid : Int get() {
        return if (this.isStatusRestart()) {
            R.drawable.ic_phone_list_status_restart

        } else if (this.isStatusReset()){
            R.drawable.ic_phone_list_status_reset

        } else if (this.isStatusMaintenance()){
            R.drawable.ic_phone_list_status_maintenance

        } else if (this.isStatusRecycle()) {
            R.drawable.ic_phone_list_status_recycle

        } else if (this.isStatusError() && !this.isStatusChanging()) {
            R.drawable.ic_phone_list_status_error

        } else if (this.isStatusChanging()) {
            R.drawable.ic_phone_list_status_changing

        } else R.drawable.ic_phone_list_status_maintenance
    }

    // Null, so the item has no children to expand.
    override val itemSublist: List<Any?>?
        get() = null
}
