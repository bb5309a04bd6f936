package com.lormevio.qygf.ui.act;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding;

import java.util.Collection;
import java.util.Iterator;

/**
 * Click handler picked by caseId: 0 toggles a phone in the cloud space manager; other values do
 * nothing. The case casts the four fields back to fixed types, so the field each object lands in
 * must match the case that reads it.
 */
public final class ClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Objects must be passed in the order that case 0 casts them, or onClick throws
     * ClassCastException.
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
        }
    }
}
