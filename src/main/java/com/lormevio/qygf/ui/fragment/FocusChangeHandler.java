/*
 * One focus listener class serves several unrelated views, and the mode chosen at construction
 * picks which behavior runs. Each mode casts the stored target to a different type: a clipboard
 * item binding, a group-edit dialog binding, a number input binding, a split edit text view, a
 * dialog state controller, or a clipboard dialog state. Gaining or losing focus then clears a
 * hint, restores a default count, starts or stops a cursor blink, or recomputes dialog state.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.databinding.DialogPhoneModifyGroupBinding;
import com.lormevio.qygf.databinding.ItemClipboardBinding;
import com.lormevio.qygf.databinding.LayoutNumModifyInputBinding;
import com.lormevio.qygf.widgets.NumModifyInputView;
import com.lormevio.qygf.widgets.SplitEditTextView;

import app.camera.TaskRunnable;
import states.ClipBoardDialogState;
import states.DialogStateController;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Modes 0 to 4 have their own branches, and any other value takes the clipboard-state branch.
     * The target must match the type that branch casts to, or onFocusChange throws
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public FocusChangeHandler(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                PhonePlayClipBoardDialog.onItemFocusChanged((ItemClipboardBinding) obj, view, hasFocus);
                return;
            case 1:
                DialogPhoneModifyGroupBinding dialogPhoneModifyGroupBinding = (DialogPhoneModifyGroupBinding) obj;
                if (hasFocus) {
                    // The placeholder is cleared only on gaining focus. This branch does nothing
                    // on focus loss, so the hint is not restored here.
                    dialogPhoneModifyGroupBinding.etContent.setHint("");
                    return;
                }
                return;
            case 2:
                LayoutNumModifyInputBinding layoutNumModifyInputBinding = (LayoutNumModifyInputBinding) obj;
                int initialValue = NumModifyInputView.initialValue;
                // An emptied count falls back to 1 once the field loses focus
                if (!hasFocus && layoutNumModifyInputBinding.tvNum.getText().toString().length() == 0) {
                    layoutNumModifyInputBinding.tvNum.setText("1");
                    return;
                }
                return;
            case 3:
                SplitEditTextView splitEditTextView = (SplitEditTextView) obj;
                if (hasFocus) {
                    // On focus, the cursor is drawn at full opacity (alpha 255) right away, and a
                    // task is posted after cursorDelay. The task is kept in cursorRunnable so the
                    // focus-loss path can cancel that same instance.
                    splitEditTextView.cursorPaint.setAlpha(255);
                    splitEditTextView.invalidate();
                    TaskRunnable taskRunnable = new TaskRunnable(12, splitEditTextView);
                    splitEditTextView.cursorRunnable = taskRunnable;
                    splitEditTextView.postDelayed(taskRunnable, splitEditTextView.cursorDelay);
                    return;
                }
                // On focus loss, the cursor is made transparent and the pending task is removed.
                // Without removeCallbacks, a queued task could still run after focus has left.
                splitEditTextView.cursorPaint.setAlpha(0);
                splitEditTextView.invalidate();
                splitEditTextView.removeCallbacks(splitEditTextView.cursorRunnable);
                return;
            case 4:
                DialogStateController dialogStateController = (DialogStateController) obj;
                // The state is recomputed and applied on both gaining and losing focus; hasFocus
                // is not consulted in this branch.
                dialogStateController.updateState(dialogStateController.computeState());
                return;
            default:
                ClipBoardDialogState clipBoardDialogState = (ClipBoardDialogState) obj;
                // The new focus flag is stored before refresh() runs. On focus loss, the checked
                // state and the dirty flag are also reset to false.
                clipBoardDialogState.focused = hasFocus;
                clipBoardDialogState.refresh();
                if (!hasFocus) {
                    clipBoardDialogState.setChecked(false);
                    clipBoardDialogState.dirty = false;
                    return;
                }
                return;
        }
    }
}
