/*
 * Click listener that toggles the male and female options of a gender dialog binding: index 0
 * selects male, any other index selects female, and the other option is deselected, so exactly one
 * is selected after a click.
 */
package com.lormevio.qygf.utils;

import android.view.View;

import com.lormevio.qygf.databinding.DialogSexSelectBinding;

public final class GenderSelectListener implements View.OnClickListener {
    public final int index;
    public final DialogSexSelectBinding binding;

    public GenderSelectListener(DialogSexSelectBinding dialogSexSelectBinding, int index) {
        this.index = index;
        this.binding = dialogSexSelectBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.binding.tvMale.setSelected(true);
                this.binding.tvFemale.setSelected(false);
                return;
            default:
                this.binding.tvFemale.setSelected(true);
                this.binding.tvMale.setSelected(false);
                return;
        }
    }
}
