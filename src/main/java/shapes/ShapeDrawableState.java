/*
 * Shared constant state behind ShapeOutlineDrawable: tints, tint mode, padding, scale, alpha,
 * elevation, shadow, insets, shape and stroke settings. newDrawable builds a drawable over this
 * same state and marks it mutated. The copy constructor transfers every field into a new state.
 * getChangingConfigurations reports 0, so no configuration change is declared as affecting it.
 */
package shapes;

import overlay.ShapeModel;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scale = 1.0f;
    public float alpha = 1.0f;
    public int alphaValue = 255;
    public float elevation = 0.0f;
    public float shadow = 0.0f;
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    public ShapeAppearance shapeAppearance;
    public ShapeModel shapeModel;
    public Paint.Style style = Paint.Style.FILL_AND_STROKE;
    public float strokeWidth;

    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * strokeWidth keeps its default of 0 and padding stays null; the other fields take their
     * declared initial values.
     */
    public ShapeDrawableState(ShapeAppearance shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.shapeModel = null;
    }

    public Drawable newDrawable() {
        ShapeOutlineDrawable shapeDrawable = new ShapeOutlineDrawable(this);
        shapeDrawable.mutated = true;
        return shapeDrawable;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.shapeAppearance = shapeDrawableState.shapeAppearance;
        this.shapeModel = shapeDrawableState.shapeModel;
        this.strokeWidth = shapeDrawableState.strokeWidth;
        this.fillTint = shapeDrawableState.fillTint;
        this.strokeTint = shapeDrawableState.strokeTint;
        this.tintMode = shapeDrawableState.tintMode;
        this.tintList = shapeDrawableState.tintList;
        this.alphaValue = shapeDrawableState.alphaValue;
        this.scale = shapeDrawableState.scale;
        this.right = shapeDrawableState.right;
        this.left = shapeDrawableState.left;
        this.alpha = shapeDrawableState.alpha;
        this.elevation = shapeDrawableState.elevation;
        this.shadow = shapeDrawableState.shadow;
        this.top = shapeDrawableState.top;
        this.bottom = shapeDrawableState.bottom;
        this.style = shapeDrawableState.style;
        // padding is the only field copied deeply. A new Rect keeps later edits to one state's
        // padding out of the other, while the appearance, model and tint lists stay shared
        // references.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }
}
