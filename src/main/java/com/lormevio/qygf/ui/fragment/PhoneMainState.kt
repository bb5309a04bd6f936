/*
 * Holds one snapshot of the phone main screen: the selected phone and group, the group, phone,
 * resolution and network line lists, the mode flags, the delay and packageLostRate.
 */
package com.lormevio.qygf.ui.fragment

import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.res.PhoneInstance

/**
 * delayTime may be null, while packageLostRate always holds an Int.
 */
data class PhoneMainState(
    val currentPhoneCode: String,
    val currentPhoneInstance: PhoneInstance?,
    val currentGroupId: String,
    val groupMenuList: List<MenuGroupCheckBean>,
    val phoneList: List<PhoneInstance>,
    val resolutionList: List<MenuTxtCheckBean>,
    val currentResolution: MenuTxtCheckBean?,
    val isNavigationVisible: Boolean,
    val isProfessionalMenu: Boolean,
    val isGroupControlMode: Boolean,
    val isGroupControlSyncing: Boolean,
    val delayTime: Int?,
    val packageLostRate: Int,
    val netLineList: List<PhonePlayNetLine>,
    val currentNetLineCode: String,
) {
    /**
     * Prints every field, lists included, under the label "State" instead of the class name; the
     * generated equals, hashCode and copy still cover all fifteen properties.
     */
    override fun toString(): String =
        "State(currentPhoneCode=$currentPhoneCode, currentPhoneInstance=$currentPhoneInstance, " +
            "currentGroupId=$currentGroupId, groupMenuList=$groupMenuList, phoneList=$phoneList, " +
            "resolutionList=$resolutionList, currentResolution=$currentResolution, " +
            "isNavigationVisible=$isNavigationVisible, isProfessionalMenu=$isProfessionalMenu, " +
            "isGroupControlMode=$isGroupControlMode, isGroupControlSyncing=$isGroupControlSyncing, " +
            "delayTime=$delayTime, packageLostRate=$packageLostRate, netLineList=$netLineList, " +
            "currentNetLineCode=$currentNetLineCode)"
}
