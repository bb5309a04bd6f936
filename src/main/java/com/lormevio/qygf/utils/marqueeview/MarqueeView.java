/*
 * A ViewFlipper that cycles text lines. The constructor reads the MarqueeViewStyle attributes into
 * public fields and converts direction codes into enter and exit animation resources, then applies
 * the flip interval. prepareNextView fills the slot after the displayed child, using a modulo-3
 * index, and tags it with the current position. getPosition reads that tag back from the displayed
 * view.
 */
package com.lormevio.qygf.utils.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lormevio.qygf.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    public static final int DEFAULT_POSITION = 0;
    public int interval = 3000;
    public boolean hasAnimDuration = false;
    public int animDuration = 1000;
    public int textSize = 14;
    public int textColor = Color.BLACK;
    public boolean singleLine = false;
    public int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    public int direction = 0;  // 0:upside scrolling,1:downside scrolling,2:leftside scrolling,3:rightside scrolling
    public int inAnimRes = R.anim.anim_bottom_in;
    public int outAnimRes = R.anim.anim_top_out;
    public Typeface typeface;
    public List messages = new ArrayList();
    public boolean started = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // Records whether a duration was set explicitly, separately from the value itself, which
        // falls back to 1000 when the attribute is absent.
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp, which setTextSize later expects. Adding 0.5 rounds to the nearest whole number:
            // 45 px at a scaledDensity of 3 gives 15.5, which truncates to 15.
            textSize = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        int typefaceId = typedArray.getResourceId(R.styleable.MarqueeViewStyle_mvFont, 0);
        if (typefaceId != 0) {
            // When the context is restricted, typeface stays null and text views keep their
            // default font.
            typeface = context.isRestricted() ? null : ResourcesCompat.getFont(context, typefaceId);
        }
        int gravityValue = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // Values outside 0 to 2 leave the default of left-aligned, vertically centred text.
        switch (gravityValue) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection)) {
            direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
            // Any other direction value is stored as given but keeps the default bottom-in and
            // top-out animations.
            switch (direction) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        }
        // Recycling returns the TypedArray to the system, so every attribute must be read before
        // this line.
        typedArray.recycle();
        setFlipInterval(interval);
    }

    public final TextView prepareNextView(Object data) {
        // Slots cycle through indices 0, 1 and 2. If child 2 is displayed, slot 0 is prepared
        // next.
        int nextIndex = (getDisplayedChild() + 1) % 3;
        TextView textView = (TextView) getChildAt(nextIndex);
        // A newly created view is returned without being added as a child here, so the same slot
        // is still empty on the next call.
        if (textView == null) {
            textView = new TextView(getContext());
            // CENTER_VERTICAL is always added, so only the horizontal part of the configured
            // gravity changes.
            textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setIncludeFontPadding(true);
            textView.setSingleLine(singleLine);
            if (singleLine) {
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (typeface != null) {
                textView.setTypeface(typeface);
            }

        }
        // Data that is not a CharSequence clears the text instead of using its toString form.
        if (data instanceof CharSequence) {
            textView.setText((CharSequence) data);
        } else {
            textView.setText("");
        }
        // The tag is the position field's value at the moment of the call, so the caller must set
        // position before preparing the view.
        textView.setTag(position);
        return textView;
    }

    /**
     * Set by the caller before prepareNextView, and copied into each prepared view's tag.
     */
    public int position;

    public int getPosition() {
        View currentView = getCurrentView();
        // Requires a displayed child whose tag was set by prepareNextView. A missing view or a
        // null tag throws NullPointerException.
        return (int) currentView.getTag();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public List<T> getMessages() {
        return messages;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getMessages.
     */
    public void setMessages(List<T> messages) {
        this.messages = messages;
    }
}
