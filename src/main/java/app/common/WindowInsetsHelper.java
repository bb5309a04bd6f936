package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.widgets.SplitEditTextView;

/**
 * Static wrappers around framework calls that exist only from Android 10 (API 29). Keeping them in
 * their own class stops them being resolved unless called, so callers must check the SDK level
 * before using any of them.
 */
public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void clearTextSelectHandle(SplitEditTextView view) {
        // A transparent color resource used as the handle drawable makes the selection handle
        // invisible.
        view.setTextSelectHandle(android.R.color.transparent);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    /**
     * Zero defStyleAttr and defStyleRes record the attributes as coming only from the layout and
     * the given TypedArray.
     */
    public static void saveStyleableData(ViewPager2 view, Context context, int[] attrs, AttributeSet attributeSet, TypedArray viewAttrs) {
        view.saveAttributeDataForStyleable(context, attrs, attributeSet, viewAttrs, 0, 0);
    }
}
