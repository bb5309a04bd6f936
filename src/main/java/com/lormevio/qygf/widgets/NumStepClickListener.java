/*
 * Handles the minus and plus image buttons of NumModifyInputView, whose number field can also be
 * typed into. Each click first takes focus off the field, then steps num by one. It then enables
 * or disables the buttons at the bounds, rewrites the field's text and passes the new value to the
 * optional numChangeListener. The kind value set at construction picks the direction.
 */
package com.lormevio.qygf.widgets;

import android.view.View;

import com.lormevio.qygf.databinding.LayoutNumModifyInputBinding;

import q9.l_2;

public final class NumStepClickListener implements View.OnClickListener {
    /**
     * 0 decrements; any other value increments.
     */
    public final int kind;
    public final LayoutNumModifyInputBinding binding;
    public final NumModifyInputView view;

    public NumStepClickListener(LayoutNumModifyInputBinding layoutNumModifyInputBinding, NumModifyInputView numModifyInputView, int kind) {
        this.kind = kind;
        this.binding = layoutNumModifyInputBinding;
        this.view = numModifyInputView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        NumModifyInputView numModifyInputView = this.view;
        LayoutNumModifyInputBinding layoutNumModifyInputBinding = this.binding;
        switch (kind) {
            case 0:
                int reduceInitial = NumModifyInputView.initialValue;
                // Focus is cleared first, so the field leaves its editing state before its text is
                // overwritten below.
                layoutNumModifyInputBinding.tvNum.clearFocus();
                long current = numModifyInputView.num;
                long step = -1;
                // Nothing here checks a lower bound; values below 1 are prevented only by ivReduce
                // being disabled once num reaches 1.
                long decreased = current + step;
                numModifyInputView.num = decreased;
                // ivReduce is disabled only on reaching exactly 1, e.g. num 2 → 1.
                if (decreased == 1) {
                    layoutNumModifyInputBinding.ivReduce.setEnabled(false);
                }
                // A decrement always moves away from the maximum, so ivAdd is re-enabled.
                layoutNumModifyInputBinding.ivAdd.setEnabled(true);
                layoutNumModifyInputBinding.tvNum.setText(String.valueOf(numModifyInputView.num));
                l_2 function = numModifyInputView.numChangeListener;
                if (function != null) {
                    function.invoke(numModifyInputView.num);
                    return;
                }
                return;
            default:
                int addInitial = NumModifyInputView.initialValue;
                layoutNumModifyInputBinding.tvNum.clearFocus();
                long increased = numModifyInputView.num + 1;
                numModifyInputView.num = increased;
                // ivAdd is disabled only when num equals maxNum exactly, e.g. maxNum 10, num 9 →
                // 10.
                if (increased == numModifyInputView.maxNum) {
                    layoutNumModifyInputBinding.ivAdd.setEnabled(false);
                }
                // After stepping up, the value is above the floor again, so ivReduce is
                // re-enabled.
                layoutNumModifyInputBinding.ivReduce.setEnabled(true);
                layoutNumModifyInputBinding.tvNum.setText(String.valueOf(numModifyInputView.num));
                // The callback sees the value already stored in num and shown in tvNum.
                l_2 function2 = numModifyInputView.numChangeListener;
                if (function2 != null) {
                    function2.invoke(numModifyInputView.num);
                    return;
                }
                return;
        }
    }
}
