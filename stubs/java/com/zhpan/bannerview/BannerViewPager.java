// Stand-in for the BannerViewPager library's (com.zhpan.bannerview) BannerViewPager: a ViewPager2
// banner with auto play, looping back to the first page, revealed neighbour pages, rounded
// corners, page clicks and a slider indicator, following a lifecycle.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import java.util.Collections;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final IndicatorView indicatorView;
    private final BannerOptions options = new BannerOptions();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int size = getData().size();
            if (size > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= size) {
                    if (!options.canLoop) {
                        return;
                    }
                    next = 0;
                }
                viewPager.setCurrentItem(next, options.scrollDuration != 0);
            }
            handler.postDelayed(this, options.interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.current = position;
                indicatorView.invalidate();
            }
        });
    }

    public BannerOptions getBannerOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = (BaseBannerAdapter<T>) adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return adapter == null ? Collections.emptyList() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        options.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        options.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        options.roundRadius = radius;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        options.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        options.leftRevealWidth = leftRevealWidth;
        options.rightRevealWidth = rightRevealWidth;
        return this;
    }

    /** 0 makes page changes jump without the scroll animation. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        options.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        options.disallowParentInterceptDownEvent = disallow;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        options.indicatorVisibility = visibility;
        indicatorView.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        options.indicatorOptions.indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        options.indicatorOptions.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        options.indicatorOptions.normalSliderWidth = normalWidth;
        options.indicatorOptions.checkedSliderWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        options.indicatorOptions.sliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        options.indicatorOptions.normalSliderColor = normalColor;
        options.indicatorOptions.checkedSliderColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        options.indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    /** Builds the banner from the settings, with the adapter's data. */
    public void create() {
        if (adapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        adapter.pageClickListener = pageClickListener;
        applyOptions();
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        indicatorView.current = viewPager.getCurrentItem();
        indicatorView.requestLayout();
        indicatorView.invalidate();
        startLoop();
    }

    /** Builds the banner from the settings, showing the given pages. */
    public void create(List<? extends T> data) {
        if (adapter != null) {
            adapter.setData(data);
        }
        create();
    }

    /** Shows the given pages from the first one on. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        indicatorView.current = 0;
        indicatorView.requestLayout();
        indicatorView.invalidate();
        startLoop();
    }

    private void applyOptions() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int left = options.leftRevealWidth;
        int right = options.rightRevealWidth;
        if (left > 0 || right > 0 || options.pageStyle == BannerOptions.PAGE_STYLE_MULTI_PAGE_SCALE) {
            recyclerView.setPadding(left + options.pageMargin, 0, right + options.pageMargin, 0);
            recyclerView.setClipToPadding(false);
        }
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (options.pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(options.pageMargin));
        }
        if (options.pageStyle == BannerOptions.PAGE_STYLE_MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 0.85f + (1f - Math.min(1f, Math.abs(position))) * 0.15f;
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        if (options.roundRadius > 0) {
            final float radius = options.roundRadius;
            viewPager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            viewPager.setClipToOutline(true);
        }

        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        // Indicator gravity: 0 centre, 2 start, 4 end.
        if (options.indicatorGravity == 2) {
            lp.addRule(ALIGN_PARENT_START);
        } else if (options.indicatorGravity == 4) {
            lp.addRule(ALIGN_PARENT_END);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        int[] m = options.indicatorMargin;
        int dp10 = Math.round(10 * getResources().getDisplayMetrics().density);
        if (m != null) {
            lp.setMargins(m[0], m[1], m[2], m[3]);
        } else {
            lp.setMargins(dp10, dp10, dp10, dp10);
        }
        indicatorView.setLayoutParams(lp);
        indicatorView.setVisibility(options.indicatorVisibility);
    }

    private void startLoop() {
        stopLoop();
        if (options.autoPlay && adapter != null && getData().size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(loopTask, options.interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                if (options.disallowParentInterceptDownEvent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    /** Draws one slider per page, the checked one in its own colour and width. */
    private class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int current;

        IndicatorView(Context context) {
            super(context);
        }

        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }

        private int normalWidth() {
            int w = options.indicatorOptions.normalSliderWidth;
            return w >= 0 ? w : dp(8);
        }

        private int checkedWidth() {
            BannerOptions.IndicatorOptions io = options.indicatorOptions;
            if (io.slideMode == BannerOptions.IndicatorOptions.SLIDE_MODE_SCALE && io.checkedSliderWidth >= 0) {
                return io.checkedSliderWidth;
            }
            return normalWidth();
        }

        private int sliderHeight() {
            BannerOptions.IndicatorOptions io = options.indicatorOptions;
            if (io.indicatorStyle == BannerOptions.IndicatorOptions.STYLE_ROUND_RECT && io.sliderHeight >= 0) {
                return io.sliderHeight;
            }
            return Math.max(normalWidth(), checkedWidth());
        }

        private int gap() {
            int g = options.indicatorOptions.sliderGap;
            return g >= 0 ? g : normalWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = getData().size();
            int width = count <= 1 ? 0 : checkedWidth() + (count - 1) * (normalWidth() + gap());
            setMeasuredDimension(width, count <= 1 ? 0 : sliderHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getData().size();
            if (count <= 1) {
                return;
            }
            BannerOptions.IndicatorOptions io = options.indicatorOptions;
            float x = 0;
            float height = sliderHeight();
            for (int i = 0; i < count; i++) {
                boolean checked = i == current;
                float w = checked ? checkedWidth() : normalWidth();
                paint.setColor(checked ? io.checkedSliderColor : io.normalSliderColor);
                if (io.indicatorStyle == BannerOptions.IndicatorOptions.STYLE_ROUND_RECT) {
                    rect.set(x, 0, x + w, height);
                    canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
                } else {
                    canvas.drawCircle(x + w / 2f, height / 2f, Math.min(w, height) / 2f, paint);
                }
                x += w + gap();
            }
        }
    }
}
