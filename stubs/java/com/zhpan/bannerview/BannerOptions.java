// Stand-in for the BannerViewPager library's (com.zhpan.bannerview) BannerOptions: the settings a
// banner is built from when create() runs.
package com.zhpan.bannerview;

import android.view.View;

public class BannerOptions {
    /** Page style that shrinks the pages beside the current one. */
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    public int interval = 3000;
    public boolean autoPlay = true;
    public boolean canLoop = true;
    public int indicatorGravity;
    public int pageMargin;
    public int rightRevealWidth;
    public int leftRevealWidth;
    public int pageStyle;
    public int roundRadius;
    public int scrollDuration = -1;
    public int indicatorVisibility = View.VISIBLE;
    public int[] indicatorMargin;
    public boolean disallowParentInterceptDownEvent;
    public final IndicatorOptions indicatorOptions = new IndicatorOptions();

    /** How the indicator's sliders are drawn. */
    public static class IndicatorOptions {
        /** Style drawing each slider as a rounded rectangle rather than a circle. */
        public static final int STYLE_ROUND_RECT = 4;
        /** Slide mode giving the checked slider its own width. */
        public static final int SLIDE_MODE_SCALE = 4;

        public int indicatorStyle;
        public int slideMode;
        public int normalSliderColor = 0x80FFFFFF;
        public int checkedSliderColor = 0xFFFFFFFF;
        public int sliderGap = -1;
        public int sliderHeight = -1;
        public int normalSliderWidth = -1;
        public int checkedSliderWidth = -1;
    }
}
