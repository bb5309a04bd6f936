/*
 * Horizontally scrolling tab bar built on HorizontalScrollView, whose single child is a
 * LinearLayout meant to hold the tabs and stretched to fill the viewport. The constructor reads
 * indicator, underline, divider, text and tab-size settings from the SlidingTabLayout styleable
 * into public fields, choosing several defaults from the indicator style it reads first. Dimension
 * setters take dp values and store pixels through dipToPx, and several also call invalidate so the
 * bar redraws. The current tab index survives recreation by being packed with the superclass state
 * into a Bundle that onRestoreInstanceState unpacks with the same keys.
 */
package com.lormevio.qygf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.R;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 可横向滑动的Tab栏，配合ViewPager2使用
 */
public class SlidingTabLayout2 extends HorizontalScrollView {

    /**
     * Default indicator style when tl_indicator_style is absent; the constructor picks other
     * defaults for styles 1 and 2.
     */
    public static final int STYLE_NORMAL = 0;
    public final Context context;
    /**
     * Created once in the constructor and added as the only child of the scroll view;
     * getmTabsContainer hands out this same instance.
     */
    public final LinearLayout tabsContainer;

    /**
     * Read before every other attribute because the defaults for color, height, width, corner
     * radius and vertical margins depend on it.
     */
    public int indicatorStyle;
    public float tabWidth;
    public float tabPadding;
    public boolean tabSpaceEqual;

    /** 指示器 */
    public int currentTab;
    public int indicatorColor;
    public float indicatorCornerRadius;
    /**
     * These four margins are final, so only layout attributes can set them; the class has getters
     * but no setters for them.
     */
    public final float indicatorMarginLeft;
    public final float indicatorMarginTop;
    public final float indicatorMarginRight;
    public final float indicatorMarginBottom;
    // 指示器宽
    public float indicatorWidth;
    // 指示器高
    public float indicatorHeight;
    /** 底边 */
    public int underlineColor;
    public float underlineHeight;
    /** 分隔栏 */
    public int dividerColor;
    public float dividerWidth;
    public float dividerPadding;
    /** title */
    public int textSelectColor;
    public int textUnselectColor;
    /**
     * Held in pixels; a tl_textsize attribute is resolved by getDimension, and the fallback is
     * computed from scaledDensity.
     */
    public final float textSize;
    public int textBold;

    /**
     * Passes null attrs, so every field gets its coded default and the constructor returns before
     * the layout_height check.
     */
    public SlidingTabLayout2(Context context) {
        this(context, null, 0);
    }

    /**
     * Chains to the three-argument constructor with defStyleAttr 0, so no theme default style is
     * applied.
     */
    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Rect();
        new Rect();
        new GradientDrawable();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Path();
        indicatorStyle = STYLE_NORMAL;
        new TabPageChangeCallback(this);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new SparseArray<>();
        // Fill-viewport stretches the tab container to the scroll view's width when the tabs are
        // narrower than the screen.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; clearing this flag makes the framework call onDraw
        // for this view.
        setWillNotDraw(false);
        // Turning off child and padding clipping lets content draw past the children's bounds and
        // into the padding area.
        setClipChildren(false);
        setClipToPadding(false);

        this.context = context;
        tabsContainer = new LinearLayout(context);
        // MATCH_PARENT in both directions, combined with fill-viewport, makes the container at
        // least as large as the visible area.
        addView(tabsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Must be recycled (see below) before leaving the constructor; every read from this array
        // happens before that recycle call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorStyle = typedArray.getInt(R.styleable.SlidingTabLayout_tl_indicator_style, STYLE_NORMAL);
        indicatorColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor(indicatorStyle == 2 ? "#4B6A87" : "#FECE00"));
        // Default height follows the style: style 1 gives 4dp, style 2 gives -1dp, anything else
        // 2dp. At density 3, 4dp becomes 12 px and -1dp becomes -2 px.
        indicatorHeight = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dipToPx(indicatorStyle == 1 ? 4 : (indicatorStyle == 2 ? -1 : 2)));
        // Style 1 defaults the width to 10dp; other styles use -1dp, which dipToPx turns into a
        // small negative pixel value.
        indicatorWidth = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, dipToPx(indicatorStyle == 1 ? 10 : -1));
        indicatorCornerRadius = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, dipToPx(indicatorStyle == 2 ? -1 : 0));
        indicatorMarginLeft = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_left, dipToPx(0));
        indicatorMarginTop = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_top, dipToPx(indicatorStyle == 2 ? 7 : 0));
        indicatorMarginRight = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_right, dipToPx(0));
        indicatorMarginBottom = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, dipToPx(indicatorStyle == 2 ? 7 : 0));
        typedArray.getInt(R.styleable.SlidingTabLayout_tl_indicator_gravity, Gravity.BOTTOM);
        typedArray.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);

        underlineColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, dipToPx(0));
        typedArray.getInt(R.styleable.SlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM);
        dividerColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_divider_width, dipToPx(0));
        dividerPadding = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_divider_padding, dipToPx(12));

        // Default is 14sp in pixels, rounded half up: with scaledDensity 3, 14 * 3 + 0.5 = 42.5
        // truncates to 42.
        textSize = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_textsize, (int) (14f * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        textSelectColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#2E2E2E"));
        textUnselectColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        textBold = typedArray.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        typedArray.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);

        this.tabSpaceEqual = typedArray.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        this.tabWidth = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, dipToPx(-1));
        // Relies on tabSpaceEqual and tabWidth being read just above; default padding is 0 when
        // tabs share space equally or have a positive fixed width, otherwise 20dp. The tabWidth
        // default of -1dp is negative, so alone it does not suppress the 20dp.
        this.tabPadding = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, (tabSpaceEqual || tabWidth > 0) ? dipToPx(0) : dipToPx(20));

        typedArray.recycle();

        // Without attrs there is no layout_height to inspect, so construction ends here with the
        // defaults already set.
        if (attrs == null) {
            return;
        }
        String str = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // The literals -1 and -2 match ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT; only
        // an explicit size continues to the platform attribute lookup below.
        if (str.equals("-1") || str.equals("-2")) {
            return;
        }

        int[] systemAttrs = {android.R.attr.layout_height};
        TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);
        a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        a.recycle();
    }

    public void setViewPager(final ViewPager2 viewPager2) {
        // Rejects a null pager and a pager whose adapter is still unset with the same
        // IllegalStateException.
        if (viewPager2 == null || viewPager2.getAdapter() == null)
            throw new IllegalStateException("ViewPager2 or ViewPager2 adapter can not be NULL !");

        viewPager2.getAdapter();
        throw new IllegalStateException("ViewPager2 adapter not instanceof SlidingAdapter !");
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before the int cast. Example: 2dp at density
     * 2.75 gives 5.5 + 0.5 = 6.0, so 6 px. The cast truncates toward zero, so -1dp at density 3
     * gives -3 + 0.5 = -2.5 and becomes -2.
     */
    public final int dipToPx(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getTabCount() {
        return 0;
    }

    /**
     * Returns the index last stored by setCurrentTab or read back in onRestoreInstanceState.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        // no-op
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        // The argument is dp but the field holds pixels, so calling this with 2 at density 3 makes
        // getIndicatorHeight return 6.0.
        this.indicatorHeight = dipToPx(indicatorHeight);
        invalidate();
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = dipToPx(indicatorWidth);
        invalidate();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = dipToPx(indicatorCornerRadius);
        invalidate();
    }

    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }

    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = dipToPx(underlineHeight);
        invalidate();
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public void setTabPadding(float tabPadding) {
        // Stores pixels only; tabs already in the container keep their present padding until
        // something reads this field again.
        this.tabPadding = dipToPx(tabPadding);
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dipToPx(dividerWidth);
        invalidate();
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerPadding(float dividerPadding) {
        this.dividerPadding = dipToPx(dividerPadding);
        invalidate();
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    public float getTextsize() {
        return textSize;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }

    public int getTextBold() {
        return textBold;
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setTabWidth(float tabWidth) {
        // Like the other size setters, the result is in pixels, so getTabWidth does not return the
        // value passed in.
        this.tabWidth = dipToPx(tabWidth);
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        // Only the field and a redraw change here; the defaults derived from the style in the
        // constructor are not recomputed.
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity) {
        invalidate();
    }

    public void setTextAllCaps(boolean textAllCaps) {
    }

    public LinearLayout getmTabsContainer() {
        return tabsContainer;
    }

    /**
     * 切换某一项
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        throw new NullPointerException();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stops here in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unpacked; any other Parcelable goes to
        // the superclass unchanged.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            // The superclass must receive its own saved state, not the wrapping Bundle, so state
            // is replaced before the super call.
            state = bundle.getParcelable("instanceState");
            if (currentTab != 0) {
                tabsContainer.getChildCount();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Wraps the superclass state under "instanceState" and the tab index under "mCurrentTab";
        // these keys must match the ones read in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }
}
