/*
 * Configures a network body request by adding the group's id as the "group_id" query parameter,
 * for use as a Kotlin one-argument request builder. Both branches of the caseId switch do the same
 * thing, so every caseId gives the same result.
 */
package com.lormevio.qygf.ui.act;

import com.drake.net.request.BodyRequest;
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupIdQueryBuilder implements Function1 {
    public final int caseId;
    public final PhoneGroupExpandInfo groupInfo;

    public GroupIdQueryBuilder(PhoneGroupExpandInfo phoneGroupExpandInfo, int i) {
        this.caseId = i;
        this.groupInfo = phoneGroupExpandInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        PhoneGroupExpandInfo phoneGroupExpandInfo = this.groupInfo;
        switch (i) {
            case 0:
                // The argument must be a BodyRequest or the cast throws ClassCastException; the id
                // is read when invoke runs, not when the builder is made.
                BodyRequest bodyRequest = (BodyRequest) obj;
                bodyRequest.addQuery("group_id", Integer.valueOf(phoneGroupExpandInfo.getGroupId()));
                return Unit.INSTANCE;
            default:
                BodyRequest request = (BodyRequest) obj;
                request.addQuery("group_id", Integer.valueOf(phoneGroupExpandInfo.getGroupId()));
                return Unit.INSTANCE;
        }
    }
}
