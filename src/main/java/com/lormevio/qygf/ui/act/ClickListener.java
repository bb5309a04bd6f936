package com.lormevio.qygf.ui.act;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.bean.res.ToolsMallGoodsOption;
import com.lormevio.qygf.bean.upload.AppInfo;
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding;
import com.lormevio.qygf.databinding.FragmentGameCategoryBinding;
import com.lormevio.qygf.databinding.ItemMallGoodsOptionsBinding;
import com.lormevio.qygf.databinding.ItemPhoneFileUploadAppBinding;
import com.lormevio.qygf.ui.fragment.GameCategoryFragment;
import com.lormevio.qygf.ui.fragment.PhoneFileUploadAppFragment;
import com.lormevio.qygf.ui.fragment.ToolsMallGoodsOptionDialogFragment;

import java.util.Collection;
import java.util.Iterator;

/**
 * One click handler for four lists, picked by caseId. 0 toggles a phone in the cloud space
 * manager, and 1 is a game category click. 2 is an app item in the upload list, and 3 or any other
 * value is a mall goods option. Each case casts the four fields back to fixed types, so the field
 * each object lands in must match the case that reads it.
 */
public final class ClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ClickListener(GameCategoryFragment gameCategoryFragment, BindingAdapter bindingAdapter, FragmentGameCategoryBinding fragmentGameCategoryBinding, BindingAdapter.BindingViewHolder bindingViewHolder) {
        this.caseId = 1;
        this.second = bindingAdapter;
        // Fields are filled out of parameter order. The holder goes in first and the adapter in
        // second, matching the casts in case 1.
        this.first = bindingViewHolder;
        this.third = gameCategoryFragment;
        this.fourth = fragmentGameCategoryBinding;
    }

    public ClickListener(ToolsMallGoodsOptionDialogFragment toolsMallGoodsOptionDialogFragment, ToolsMallGoodsOption toolsMallGoodsOption, ItemMallGoodsOptionsBinding itemMallGoodsOptionsBinding, BindingAdapter bindingAdapter) {
        this.caseId = 3;
        // The fragment goes in first, the adapter in second and the option in third, matching the
        // default branch.
        this.first = toolsMallGoodsOptionDialogFragment;
        this.third = toolsMallGoodsOption;
        this.fourth = itemMallGoodsOptionsBinding;
        this.second = bindingAdapter;
    }

    /**
     * Used for cases 0 and 2. Objects must be passed in the order that case casts them, or onClick
     * throws ClassCastException.
     */
    public ClickListener(Object first, Object second, Object third, Object fourth, int i) {
        this.caseId = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                PhoneInstance phoneInstance = (PhoneInstance) first;
                BindingAdapter adapter = (BindingAdapter) second;
                ActivityPhoneManagerForFileBinding binding = (ActivityPhoneManagerForFileBinding) third;
                CloudSpacePhoneManagerActivity activity = (CloudSpacePhoneManagerActivity) fourth;
                int defaultCode = CloudSpacePhoneManagerActivity.DEFAULT_CODE;
                // Flips this phone's selection and redraws the list before the select-all box is
                // recomputed.
                phoneInstance.setSelected(!phoneInstance.isSelected());
                adapter.notifyDataSetChanged();
                // "Select all" stays checked only while every enabled phone is selected.
                boolean allSelected = true;
                // Only enabled phones decide the result, and disabled ones are skipped whether
                // selected or not. An empty list leaves allSelected true, so the box ends up
                // checked.
                Iterable fileList = (Iterable) activity.fileList;
                if (!(fileList instanceof Collection) || !((Collection) fileList).isEmpty()) {
                    Iterator iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        PhoneInstance next = (PhoneInstance) iterator.next();
                        if (!next.isDisable() && !next.isSelected()) {
                            allSelected = false;
                            break;
                        }
                    }
                }
                binding.cbAll.setChecked(allSelected);
                return;
            case 1:
                GameCategoryFragment.onCategoryClick((BindingAdapter) second, (BindingAdapter.BindingViewHolder) first, (GameCategoryFragment) third, (FragmentGameCategoryBinding) fourth, view);
                return;
            case 2:
                PhoneFileUploadAppFragment.onAppItemClick((AppInfo) first, (PhoneFileUploadAppFragment) second, (BindingAdapter.BindingViewHolder) third, (ItemPhoneFileUploadAppBinding) fourth, view);
                return;
            // Also reached by any caseId other than 0, 1 and 2.
            default:
                ToolsMallGoodsOptionDialogFragment.onOptionClicked((ToolsMallGoodsOptionDialogFragment) first, (ToolsMallGoodsOption) third, (ItemMallGoodsOptionsBinding) fourth, (BindingAdapter) second, view);
                return;
        }
    }
}
