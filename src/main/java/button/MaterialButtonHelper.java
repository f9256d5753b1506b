/*
 * Builds and updates the background of a MaterialButton from stored style state: the shape model,
 * tint, stroke, ripple color and insets. updateInternalBackground assembles a RippleDrawable whose
 * content is an InsetDrawable around a two-layer LayerDrawable, holding a stroke-only overlay and
 * then the filled shape, with a separate shape as the ripple mask. getShapeDrawable and
 * getForegroundDrawable reach back into that tree, so setShapeAppearanceModel and
 * updateStrokeColor change the live drawables in place, and they do nothing before the first
 * build. The style fields must be set before a rebuild, since updateInternalBackground reads them
 * only at that moment.
 */
package button;

import shape.ForegroundShapeDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import common.EmojiMetadata;

import ripple.RippleUtils;

import java.util.WeakHashMap;

import viewcompat.ViewCompat;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public boolean enabled;
    /**
     * When true, updatePadding leaves the internal background alone and only shifts the padding.
     */
    public boolean hasBackground;
    public boolean hasStroke;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean mChecked;
    public boolean toggleable;
    public ShapeAppearanceModel mShapeAppearanceModel;
    public final MaterialButton materialButton;
    /**
     * Applied to the filled shape through applyOpacity after each rebuild.
     */
    public int rippleOpacity;
    public int strokeWidth;
    public ColorStateList strokeColor = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public ColorStateList rippleColor = null;
    public MaterialShapeDrawable maskDrawable = null;
    public RippleDrawable ripple = null;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.hasStroke = false;
        this.hasBackground = false;
        this.mChecked = false;
        this.enabled = true;
        this.materialButton = materialButton;
        this.mShapeAppearanceModel = shapeAppearanceModel;
    }

    // The foreground layer sits last: index 2 with three layers, else index 1.
    public final ForegroundShapeDrawable getForegroundDrawable() {
        LayerDrawable layerDrawable = this.ripple;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.ripple.getNumberOfLayers() > 2) {
                return (ForegroundShapeDrawable) this.ripple.getDrawable(2);
            }
            return (ForegroundShapeDrawable) this.ripple.getDrawable(1);
        }
        return null;
    }

    /**
     * With true it returns the stroke overlay at inner layer 0, and with false the filled shape at
     * inner layer 1, reached through ripple layer 0, its InsetDrawable and the inner
     * LayerDrawable; it returns null while no ripple has been built.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean z) {
        RippleDrawable rippleDrawable = this.ripple;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.ripple.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }

    /**
     * The model is stored first so a later rebuild uses it; each drawable that already exists is
     * then updated in place.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.mShapeAppearanceModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getForegroundDrawable() != null) {
            getForegroundDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Moves the vertical padding by the change in insets, so the content keeps its place relative
     * to the inset background. For example, padding top 20 with old insetTop 4 and new top 6 gives
     * 20 + 6 - 4 = 22.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap viewMap = ViewCompat.viewMap;
        View view = this.materialButton;
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        // The new insets are written before the rebuild because updateInternalBackground copies
        // them into the InsetDrawable.
        this.insetTop = top;
        this.insetBottom = bottom;
        if (!this.hasBackground) {
            updateInternalBackground();
        }
        view.setPaddingRelative(paddingStart, (top + paddingTop) - oldTop, paddingEnd, (bottom + paddingBottom) - oldBottom);
    }

    public final void updateInternalBackground() {
        // The filled shape is tinted from tintList and, when set, tintMode, and stroked with
        // strokeWidth and strokeColor.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.mShapeAppearanceModel);
        MaterialButton materialButton = this.materialButton;
        materialShapeDrawable.attachContext(materialButton.getContext());
        materialShapeDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        materialShapeDrawable.drawableState.strokeWidth = f;
        materialShapeDrawable.invalidateSelf();
        materialShapeDrawable.setStrokeColor(colorStateList);
        // The overlay has a transparent fill and the same stroke width; its stroke takes a theme
        // color only when hasStroke is set, and otherwise 0, which is fully transparent.
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.mShapeAppearanceModel);
        materialShapeDrawable2.setTint(0);
        float f2 = this.strokeWidth;
        int color = this.hasStroke ? EmojiMetadata.getThemeColor(materialButton, 2130968932) : 0;
        materialShapeDrawable2.drawableState.strokeWidth = f2;
        materialShapeDrawable2.invalidateSelf();
        materialShapeDrawable2.setStrokeColor(ColorStateList.valueOf(color));
        // The mask is tinted -1, opaque white, so the ripple is bounded by the same shape outline.
        this.maskDrawable = new MaterialShapeDrawable(this.mShapeAppearanceModel);
        this.maskDrawable.setTint(-1);
        ColorStateList colorStateList2 = RippleUtils.toRippleColor(this.rippleColor);
        // The overlay comes first, which is why getShapeDrawable(true) finds it at index 0 and the
        // filled shape at index 1.
        Drawable[] drawableArr = {materialShapeDrawable2, materialShapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        MaterialShapeDrawable materialShapeDrawable3 = this.maskDrawable;
        this.ripple = new RippleDrawable(colorStateList2, insetDrawable, materialShapeDrawable3);
        materialButton.setInternalBackground(this.ripple);
        // Once the ripple is installed, the filled shape takes rippleOpacity and the button's
        // current drawable state, so it matches the button immediately.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.applyOpacity(this.rippleOpacity);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Restrokes the live drawables without rebuilding them. Nothing changes if the filled shape is
     * missing, and the overlay follows the same hasStroke rule as in updateInternalBackground.
     */
    public final void updateStrokeColor() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.drawableState.strokeWidth = f;
            shapeDrawable.invalidateSelf();
            shapeDrawable.setStrokeColor(colorStateList);
            if (shapeDrawable2 != null) {
                float f2 = this.strokeWidth;
                int color = 0;
                if (this.hasStroke) {
                    MaterialButton button = this.materialButton;
                    color = EmojiMetadata.getThemeColor(button, 2130968932);
                }
                shapeDrawable2.drawableState.strokeWidth = f2;
                shapeDrawable2.invalidateSelf();
                shapeDrawable2.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }
}
