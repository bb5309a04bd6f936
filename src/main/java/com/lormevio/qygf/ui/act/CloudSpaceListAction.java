/*
 * Defers opening one of two popup menus anchored on an image view in the cloud space phone manager
 * activity, with the menu chosen by caseId. Case 0 shows the sort menu built from the activity's
 * sort options. Any other value shows menu type 1, built from a fresh copy of the activity's
 * selected items. Both offsets pass through CommonExtKt.designSizeToPx before the call, and each
 * case returns Unit so the object can stand in for a Kotlin no-argument lambda.
 */
package com.lormevio.qygf.ui.act;

import android.widget.ImageView;

import com.lormevio.qygf.ui.fragment.PopupMenuDialogFragment;
import com.lormevio.qygf.utils.ext.CommonExtKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloudSpaceListAction implements Function0 {
    public final int caseId;
    public final CloudSpacePhoneManagerActivity activity;
    public final ImageView anchorView;

    public CloudSpaceListAction(CloudSpacePhoneManagerActivity cloudSpacePhoneManagerActivity, ImageView imageView, int i) {
        this.caseId = i;
        this.activity = cloudSpacePhoneManagerActivity;
        this.anchorView = imageView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        CloudSpacePhoneManagerActivity cloudSpacePhoneManagerActivity = this.activity;
        ImageView imageView = this.anchorView;
        switch (i) {
            case 0:
                int sortCode = CloudSpacePhoneManagerActivity.DEFAULT_CODE;
                // The sort menu uses offsets 78 and 5 before conversion; the other menu uses 20
                // and 5.
                int sortXOffset = CommonExtKt.designSizeToPx(78);
                int sortYOffset = CommonExtKt.designSizeToPx(5);
                ArrayList sortOptions = cloudSpacePhoneManagerActivity.sortOptions;
                // The leading TYPE_SORT tells showPopupMenu this is the sort menu, whose choice the
                // activity takes under that id.
                cloudSpacePhoneManagerActivity.showPopupMenu(PopupMenuDialogFragment.TYPE_SORT, imageView, sortXOffset, sortYOffset, sortOptions);
                return Unit.INSTANCE;
            default:
                int selectCode = CloudSpacePhoneManagerActivity.DEFAULT_CODE;
                int selectXOffset = CommonExtKt.designSizeToPx(20);
                int selectYOffset = CommonExtKt.designSizeToPx(5);
                // new ArrayList copies the elements, so later changes to the activity's
                // selectedItems do not change the list this menu was given.
                ArrayList selectedItems = new ArrayList(cloudSpacePhoneManagerActivity.selectedItems);
                cloudSpacePhoneManagerActivity.showPopupMenu(1, imageView, selectXOffset, selectYOffset, selectedItems);
                return Unit.INSTANCE;
        }
    }
}
