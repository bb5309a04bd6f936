/*
 * Handles clicks on the minus and plus buttons of NumModifyView. It steps the view's num by one,
 * then updates which buttons are enabled. It then writes the new value into tvNum and passes it to
 * the optional numChangeListener. One class serves both buttons, and kind picks the direction.
 */
package com.lormevio.qygf.widgets;

import android.view.View;

import com.lormevio.qygf.databinding.LayoutNumModifyBinding;

import q9.l_2;

public final class NumModifyClickListener implements View.OnClickListener {
    /**
     * 0 decrements; any other value increments.
     */
    public final int kind;
    public final NumModifyView view;
    public final LayoutNumModifyBinding binding;

    public NumModifyClickListener(NumModifyView numModifyView, LayoutNumModifyBinding layoutNumModifyBinding, int kind) {
        this.kind = kind;
        this.view = numModifyView;
        this.binding = layoutNumModifyBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        NumModifyView numModifyView = this.view;
        LayoutNumModifyBinding layoutNumModifyBinding = this.binding;
        switch (kind) {
            case 0:
                long current = numModifyView.num;
                long step = -1;
                // There is no lower-bound check here; the value stays in range only because the
                // reduce button is disabled once it reaches 1.
                long decreased = current + step;
                numModifyView.num = decreased;
                // Reduce is disabled only when the value reaches exactly 1, e.g. num 2 → 1.
                if (decreased == 1) {
                    layoutNumModifyBinding.tvReduce.setEnabled(false);
                }
                // After any decrement the value has moved away from the maximum, so add is
                // re-enabled.
                layoutNumModifyBinding.tvAdd.setEnabled(true);
                layoutNumModifyBinding.tvNum.setText(String.valueOf(numModifyView.num));
                // The listener is told only after the field and the text already hold the new
                // value.
                l_2 function = numModifyView.numChangeListener;
                if (function != null) {
                    function.invoke(numModifyView.num);
                    return;
                }
                return;
            default:
                long increased = numModifyView.num + 1;
                numModifyView.num = increased;
                // Add is disabled only when num equals maxNum exactly, e.g. maxNum 5, num 4 → 5.
                if (increased == numModifyView.maxNum) {
                    layoutNumModifyBinding.tvAdd.setEnabled(false);
                }
                // After an increment the value is above the floor, so reduce is re-enabled.
                layoutNumModifyBinding.tvReduce.setEnabled(true);
                layoutNumModifyBinding.tvNum.setText(String.valueOf(numModifyView.num));
                l_2 function2 = numModifyView.numChangeListener;
                if (function2 != null) {
                    function2.invoke(numModifyView.num);
                    return;
                }
                return;
        }
    }
}
