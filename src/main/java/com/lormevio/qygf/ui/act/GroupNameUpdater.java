/*
 * Applies a new name to a group and then redraws that group's list item header. The constructor
 * used fixes caseId and with it the redraw. The four-argument constructor sets caseId 0, which
 * hands the header to PhoneGroupManagerActivity.bindGroupHeader. The three-argument one sets
 * caseId 1, which writes the name label directly.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo;
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupNameUpdater implements Function0 {
    public final int caseId;
    public final PhoneGroupExpandInfo groupInfo;
    public final String newName;
    public final ItemPhoneGroupManagerBinding binding;

    public GroupNameUpdater(PhoneGroupExpandInfo phoneGroupExpandInfo, String str, ItemPhoneGroupManagerBinding itemPhoneGroupManagerBinding) {
        // Fixed at 1, so invoke takes the default branch.
        this.caseId = 1;
        this.groupInfo = phoneGroupExpandInfo;
        this.newName = str;
        this.binding = itemPhoneGroupManagerBinding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        ItemPhoneGroupManagerBinding itemPhoneGroupManagerBinding = this.binding;
        String str = this.newName;
        PhoneGroupExpandInfo phoneGroupExpandInfo = this.groupInfo;
        switch (i) {
            case 0:
                int managerDefault = PhoneGroupManagerActivity.defaultValue;
                // The name is stored before the redraw so the header shows the new value.
                phoneGroupExpandInfo.setName(str);
                PhoneGroupManagerActivity.bindGroupHeader(phoneGroupExpandInfo, itemPhoneGroupManagerBinding);
                return Unit.INSTANCE;
            default:
                int moveDefault = PhoneGroupMoveActivity.defaultValue;
                phoneGroupExpandInfo.setName(str);
                // Label is the name followed by "(0/N)", where N is the instance list size; a
                // group renamed "Test" holding 3 phones shows "Test (0/3)". The first count is
                // always written as 0 here.
                itemPhoneGroupManagerBinding.tvName.setText(phoneGroupExpandInfo.getName() + " (0/" + phoneGroupExpandInfo.getInstanceList().size() + ")");
                return Unit.INSTANCE;
        }
    }

    public GroupNameUpdater(PhoneGroupExpandInfo phoneGroupExpandInfo, String str, PhoneGroupManagerActivity phoneGroupManagerActivity, ItemPhoneGroupManagerBinding itemPhoneGroupManagerBinding) {
        this.caseId = 0;
        this.groupInfo = phoneGroupExpandInfo;
        this.newName = str;
        this.binding = itemPhoneGroupManagerBinding;
    }
}
