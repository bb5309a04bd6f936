package com.lormevio.qygf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lormevio.qygf.R;

import app.ui.listener.TypedTextWatcher;

/**
 * A row of single-character boxes for a verification code. Each box is an EditText; typing moves
 * on to the next empty box and delete on an empty box steps back to the last filled one.
 */
public class PVerificationCodeInput extends ViewGroup {

    /** Number of boxes. */
    public int boxCount;
    /** Index of the box that has the input focus. */
    public int currentIndex;
    /** Box background while the box has no focus; null keeps the EditText's own. */
    public Drawable normalBackground;
    /** Box background while the box has focus. */
    public Drawable focusedBackground;

    private final int childWidth;
    private final int childHeight;
    private final int childHPadding;
    private final int childVPadding;

    public PVerificationCodeInput(Context context) {
        this(context, null);
    }

    public PVerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        boxCount = a.getInt(R.styleable.vericationCodeInput_box, 4);
        childHPadding = (int) a.getDimension(R.styleable.vericationCodeInput_child_h_padding, dp(8));
        childVPadding = (int) a.getDimension(R.styleable.vericationCodeInput_child_v_padding, 0);
        childWidth = (int) a.getDimension(R.styleable.vericationCodeInput_child_width, dp(40));
        childHeight = (int) a.getDimension(R.styleable.vericationCodeInput_child_height, dp(40));
        normalBackground = a.getDrawable(R.styleable.vericationCodeInput_box_bg_normal);
        focusedBackground = a.getDrawable(R.styleable.vericationCodeInput_box_bg_focus);
        String type = a.getString(R.styleable.vericationCodeInput_inputType);
        if (a.hasValue(R.styleable.vericationCodeInput_padding)) {
            int padding = (int) a.getDimension(R.styleable.vericationCodeInput_padding, 0);
            setPadding(padding, padding, padding, padding);
        }
        a.recycle();
        addBoxes(inputTypeOf(type));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The inputType attribute is a plain string: "number" (the default), "text", "password" or
     * "phone".
     */
    private static int inputTypeOf(String type) {
        if ("text".equals(type)) {
            return InputType.TYPE_CLASS_TEXT;
        }
        if ("password".equals(type)) {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        }
        if ("phone".equals(type)) {
            return InputType.TYPE_CLASS_PHONE;
        }
        return InputType.TYPE_CLASS_NUMBER;
    }

    private void addBoxes(int inputType) {
        for (int i = 0; i < boxCount; i++) {
            EditText editText = new EditText(getContext());
            editText.setLayoutParams(new LayoutParams(childWidth, childHeight));
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setInputType(inputType);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setCursorVisible(false);
            if (normalBackground != null) {
                Drawable.ConstantState state = normalBackground.getConstantState();
                editText.setBackground(state != null ? state.newDrawable().mutate() : normalBackground);
            }
            editText.setOnKeyListener(new BackspaceKeyListener(this));
            editText.setOnFocusChangeListener(new FocusChangeDispatcher(this, 0));
            editText.addTextChangedListener(new TypedTextWatcher(6, this));
            addView(editText);
        }
    }

    /**
     * Delete pressed in an empty box moves the focus back to the last filled box, so the key then
     * removes that box's character.
     */
    public static void handleBackspace(PVerificationCodeInput view, int action) {
        if (action != KeyEvent.ACTION_DOWN) {
            return;
        }
        View focused = view.getFocusedChild();
        if (focused instanceof EditText && ((EditText) focused).getText().length() > 0) {
            return;
        }
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            EditText editText = (EditText) view.getChildAt(i);
            if (editText.getText().length() > 0) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                view.currentIndex = i;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        if (count > 0) {
            View child = getChildAt(0);
            width += child.getMeasuredWidth() * count + childHPadding * (count - 1);
            height = child.getMeasuredHeight() + childVPadding * 2;
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The boxes are centred as a group when the view is wider than they need.
        int childW = getChildAt(0).getMeasuredWidth();
        int used = childW * count + childHPadding * (count - 1);
        int left = getPaddingLeft() + Math.max(0, (r - l - getPaddingLeft() - getPaddingRight() - used) / 2);
        int top = getPaddingTop() + childVPadding;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + childHPadding;
        }
    }
}
