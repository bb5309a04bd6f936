/*
 * Interpolates two-component values for property animations. The kind given at construction fixes
 * the value type, and each component goes through UtilHelpers.mapRange with the end, start,
 * fraction and start. Every call builds a new result object, so neither the start nor the end
 * value is changed. Start and end must both be of the type the kind expects, or the cast throws
 * ClassCastException.
 */
package com.lormevio.qygf.widgets;

import android.animation.TypeEvaluator;

import com.lormevio.qygf.utils.UtilHelpers;

import geometry.Vector2D;
import geometry.Vector2F;

public final class PointEvaluator implements TypeEvaluator {
    /**
     * 0 selects PointFloat, 1 selects SizeFloat and 2 selects Vector2F; any other value selects
     * Vector2D.
     */
    public final int kind;

    public PointEvaluator(int kind) {
        this.kind = kind;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object startValue, Object endValue) {
        int kind = this.kind;
        if (kind == 0) {
            PointFloat start = (PointFloat) startValue;
            PointFloat end = (PointFloat) endValue;
            float startX = start.x;
            float endX = end.x;
            float startY = start.y;
            float endY = end.y;
            // A new object is created on each frame rather than reusing start or end.
            PointFloat result = new PointFloat();
            result.x = UtilHelpers.mapRange(endX, startX, f, startX);
            result.y = UtilHelpers.mapRange(endY, startY, f, startY);
            return result;
        }
        if (kind == 1) {
            SizeFloat start = (SizeFloat) startValue;
            SizeFloat end = (SizeFloat) endValue;
            float startWidth = start.width;
            float endWidth = end.width;
            float startHeight = start.height;
            float endHeight = end.height;
            SizeFloat result = new SizeFloat();
            // Width and height are handled the same way as x and y in the other branches.
            result.width = UtilHelpers.mapRange(endWidth, startWidth, f, startWidth);
            result.height = UtilHelpers.mapRange(endHeight, startHeight, f, startHeight);
            return result;
        }
        if (kind == 2) {
            Vector2F start = (Vector2F) startValue;
            Vector2F end = (Vector2F) endValue;
            float startX = start.x;
            float endX = end.x;
            float startY = start.y;
            float endY = end.y;
            Vector2F result = new Vector2F();
            result.x = UtilHelpers.mapRange(endX, startX, f, startX);
            result.y = UtilHelpers.mapRange(endY, startY, f, startY);
            return result;
        }
        // This is the fallback for every kind other than 0, 1 and 2, so values of an unexpected
        // kind are cast to Vector2D.
        Vector2D start = (Vector2D) startValue;
        Vector2D end = (Vector2D) endValue;
        float startX = start.x;
        float endX = end.x;
        float startY = start.y;
        float endY = end.y;
        Vector2D result = new Vector2D();
        result.x = UtilHelpers.mapRange(endX, startX, f, startX);
        result.y = UtilHelpers.mapRange(endY, startY, f, startY);
        return result;
    }
}
