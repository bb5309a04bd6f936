/*
 * Builds and updates a button background: a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable (a surface-stroke layer below a tinted, stroked shape), with a
 * separate shape as its mask. The public fields hold the styling inputs. updateBackground reads
 * them once to build the drawables, while updateShapeAppearance and updateColors push new values
 * into layers that already exist. getShapeLayer and getRippleShape find those layers again by
 * index, so they depend on the layer order updateBackground creates and return null before it has
 * run.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import shape.ShapeAppearance;
import shape.ShapeAppearanceHolder;
import shape.ShapedDrawable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

import drawable.DrawableTints;

import ripple.RippleColors;

import java.util.WeakHashMap;

import view.ViewCompatState;
import view.PathUtils;

public final class MaterialButtonHelper {
    /**
     * The four inset fields reach the InsetDrawable only when updateBackground runs; updatePadding
     * also shifts the button's padding by the change in top and bottom inset.
     */
    public int insetLeft;
    public ShapeAppearance shapeAppearance;
    public int strokeWidth;

    public ColorStateList rippleColor;
    public ShapedDrawable backgroundShape;
    public boolean useColorSurface = false;
    public boolean backgroundInitialized = false;
    public RippleDrawable rippleDrawable;
    /**
     * tintList and tintMode go only to the foreground layer and only at build time, so changing
     * them later needs a new updateBackground.
     */
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public int cornerRadius;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int elevation;

    public boolean checked = false;
    public boolean enabled = true;
       
    public final MaterialButton button;
    
    public boolean checkable;


    public MaterialButtonHelper(MaterialButton materialbutton, ShapeAppearance appearance)
    {
        this.button = materialbutton;
        this.shapeAppearance = appearance;
    }

    /*
     * Returns the main shape layer of the background,
     * or the surface layer behind it when flag is true
     */
    public final ShapedDrawable getShapeLayer(boolean flag) 
    {
        RippleDrawable ripple = this.rippleDrawable;
        if (ripple == null || ripple.getNumberOfLayers() <= 0) 
        {
            return null;
        }
        // Unwraps ripple layer 0 (the InsetDrawable), then its LayerDrawable, where index 0 is the
        // surface layer and index 1 the tinted foreground.
        return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!flag ? 1 : 0);
    }
    
    /*
     * Returns the ripple's shape layer: layer 2 if there are
     * more than two layers, else layer 1
     */
    public final ShapeAppearanceHolder getRippleShape() 
    {
        RippleDrawable ripple = this.rippleDrawable;
        if (ripple == null || ripple.getNumberOfLayers() <= 1) 
        {
            return null;
        }
        // A ripple built by updateBackground has two layers, content at 0 and mask at 1, so this
        // path returns the mask backgroundShape.
        if (this.rippleDrawable.getNumberOfLayers() > 2) 
        {
            return (ShapeAppearanceHolder) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeAppearanceHolder) this.rippleDrawable.getDrawable(1);
    }

    public final void updateShapeAppearance(ShapeAppearance appearance) 
    {
        // The field is set first, so before any background exists all three lookups return null
        // and the next updateBackground picks up the new appearance.
        this.shapeAppearance = appearance;
        if (getShapeLayer(false) != null) 
        {
            getShapeLayer(false).setShapeAppearanceModel(appearance);
        }
        if (getShapeLayer(true) != null) 
        {
            getShapeLayer(true).setShapeAppearanceModel(appearance);
        }
        if (getRippleShape() != null) 
        {
            getRippleShape().setShapeAppearanceModel(appearance);
        }
    }

    public final void updatePadding(int newInsetTop, int newInsetBottom) 
    {
        WeakHashMap weakHashMap = ViewCompatState.tagMap;
        MaterialButton materialButton = this.button;
        
        // Padding is read before the insets change so that the old insets can be subtracted below.
        int start = PathUtils.getPaddingStart(materialButton);
        int top = materialButton.getPaddingTop();
        int end = PathUtils.getPaddingEnd(materialButton);
        int bottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetTop = newInsetTop;
        this.insetBottom = newInsetBottom;
        // While backgroundInitialized is false the whole background is rebuilt, so the new insets
        // reach the InsetDrawable.
        if (!this.backgroundInitialized) 
        {
            updateBackground();
        }
        // Start and end padding are kept; top and bottom move by the inset change. For example,
        // top padding 20 with insetTop going from 6 to 10 becomes 24, so the content keeps its
        // distance from the visible shape.
        PathUtils.setPaddingRelative(materialButton, start, (top + newInsetTop) - oldInsetTop, end, (bottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateBackground() 
    {
        ShapedDrawable shapeLayer1 = new ShapedDrawable(this.shapeAppearance);
        shapeLayer1.initWithContext(this.button.getContext());
        DrawableTints.setTintList(shapeLayer1, this.tintList);

        if (tintMode != null) 
        {
            DrawableTints.setTintMode(shapeLayer1, tintMode);
        }

        float f = this.strokeWidth;
        ColorStateList mStrokeColor = this.strokeColor;

        shapeLayer1.setStrokeWidth(f);
        shapeLayer1.setStrokeColor(mStrokeColor);

        // shapeLayer2 is the surface layer behind shapeLayer1
        ShapedDrawable shapeLayer2 = new ShapedDrawable(shapeAppearance);
        shapeLayer2.setTint(0); // transparent fill
        float mStrokeWidth = this.strokeWidth;
        int colorSurface;
        // Without useColorSurface the stroke colour is 0, fully transparent, so this layer draws
        // nothing visible.
        if (this.useColorSurface) 
        {
            colorSurface = com.google.android.material.color.MaterialColors.getColor(this.button, R.attr.colorSurface);
        }
        else 
        {
            colorSurface = 0;
        }

        shapeLayer2.setStrokeWidth(mStrokeWidth);
        shapeLayer2.setStrokeColor(ColorStateList.valueOf(colorSurface));

        // backgroundShape is the ripple's mask
        this.backgroundShape = new ShapedDrawable(this.shapeAppearance);

        // -1 is opaque white in ARGB; a ripple mask is used only for its alpha, so the ripple
        // fills the whole shape.
        DrawableTints.setTint(this.backgroundShape, -1);

        ColorStateList _rippleColor = RippleColors.sanitizeRippleColor(this.rippleColor);

        // LayerDrawable is: background, foreground
        // shapeLayer2 = background
        // shapeLayer1 = foreground
        Drawable cd2 = new LayerDrawable(new Drawable[] {shapeLayer2, shapeLayer1});
        
        InsetDrawable insetDrawable = new InsetDrawable(cd2, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
       
        this.rippleDrawable = new RippleDrawable(_rippleColor, insetDrawable, this.backgroundShape);
        // Each call replaces the previous ripple and all its layers, so layer references taken
        // earlier no longer belong to the button.
        this.button.setInternalBackground(this.rippleDrawable);
        
        // shape_layer is the foreground (shapeLayer1)
        ShapedDrawable shape_layer = getShapeLayer(false);
        // Copying the button's current drawable state makes the new layer match the button's
        // present state right away instead of waiting for the next state change.
        if (shape_layer != null) 
        {
            shape_layer.setElevation(this.elevation);
            shape_layer.setState(this.button.getDrawableState());
        }
    }
    
    /**
     * Refreshes only the stroke width and colours of the existing layers, without rebuilding them;
     * fill tint, insets and ripple colour are left as they are, and nothing happens before
     * updateBackground has built a ripple.
     */
    public final void updateColors() 
    {
        ShapedDrawable shapeLayer1 = getShapeLayer(false);
        ShapedDrawable shapeLayer2 = getShapeLayer(true);

        if (shapeLayer1 != null) 
        { 
            shapeLayer1.setStrokeWidth(this.strokeWidth);
            shapeLayer1.setStrokeColor(this.strokeColor);

            // The surface layer is updated only when the foreground layer was found, using the
            // same width and the colorSurface-or-transparent choice as updateBackground.
            if (shapeLayer2 != null) 
            {
                
                float _strokeWidth = this.strokeWidth;
                int bgColor;
                if (useColorSurface) 
                {
                    bgColor = com.google.android.material.color.MaterialColors.getColor(this.button, R.attr.colorSurface);
                }
                else 
                {
                    bgColor = 0;
                }

                shapeLayer2.setStrokeWidth(_strokeWidth);
                shapeLayer2.setStrokeColor(ColorStateList.valueOf(bgColor));
            }
        }
    }
}
