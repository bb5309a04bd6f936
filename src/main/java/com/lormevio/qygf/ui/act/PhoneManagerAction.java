/*
 * Function0 callback for PhoneManagerActivity. The mode fixed at construction decides whether
 * invoking it refreshes the select-all state or opens the sort menu.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.utils.DialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** PhoneManagerActivity 的回调：0 刷新全选状态，其余弹出菜单。 */
public final class PhoneManagerAction implements Function0 {
    private final int mode;
    private final PhoneManagerActivity activity;

    public PhoneManagerAction(PhoneManagerActivity phoneManagerActivity, int i) {
        this.mode = i;
        this.activity = phoneManagerActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls updateSelectAll. Any other value opens the home menu popup anchored on the
        // title view with the activity's sortOptions, passing a PhoneManagerActionLambda with mode
        // 3 as its callback. Both branches return Unit.INSTANCE because Function0 must return a
        // value.
        switch (mode) {
            case 0: {
                activity.updateSelectAll();
                return Unit.INSTANCE;
            }
            default: {
                DialogUtils.showHomeMenuPopup(activity, activity.getTitleView(), activity.sortOptions, new PhoneManagerActionLambda(activity, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
