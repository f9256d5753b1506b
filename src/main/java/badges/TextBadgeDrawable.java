/*
 * Draws a text label inside a ShapeDrawable whose bottom edge carries a triangle, and shifts the
 * badge sideways to keep it inside anchorBounds. calculateOffsetX feeds both draw, which
 * translates the canvas by it, and createTextShape, which moves the triangle the opposite way. The
 * intrinsic size is the measured text plus padding, raised to the minimum width and height where
 * needed.
 */
package badges;

import listeners.BadgeListener;

import measure.TextBadgeLayout;
import measure.TextMeasurer;

import shape.OffsetEdge;
import shape.ShapeBuilder;
import shape.ShapeDrawable;
import shapes.TriangleEdgeTreatment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class TextBadgeDrawable extends ShapeDrawable implements TextBadgeLayout {
    public final Context context;
    public final Paint.FontMetrics fontMetrics;
    public final TextMeasurer textMeasurer;
    public final BadgeListener shapeListener;
    public final Rect anchorBounds;
    public CharSequence text;
    public int horizontalPadding;
    public int minWidth;
    public int minHeight;
    public int horizontalMargin;
    public boolean updateShapeOnBounds;
    public int triangleSize;
    public int anchorOffset;
    public float scaleX;
    public float scaleY;
    public float pivotYFraction;
    public float alpha;

    public TextBadgeDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        this.fontMetrics = fontMetrics;
        TextMeasurer textMeasurer = new TextMeasurer(this);
        this.textMeasurer = textMeasurer;
        BadgeListener badgeListener = new BadgeListener(this, 2);
        this.shapeListener = badgeListener;
        this.anchorBounds = new Rect();
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.pivotYFraction = 0.5F;
        this.alpha = 1.0F;
        this.context = context;
        TextPaint paint = textMeasurer.paint;
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        float offsetX = this.calculateOffsetX();
        double triangleSize = this.triangleSize;
        // Lifts the drawing by (√2 − 1) × triangleSize, so a triangleSize of 10 gives about −4.14.
        float offsetY = (float) -(Math.sqrt(2.0) * triangleSize - this.triangleSize);
        float left = getBounds().left;
        float pivotX = getBounds().width() * 0.5F + left;
        float top = getBounds().top;
        // The scale pivots on the horizontal center and on pivotYFraction of the height, so 0.5
        // scales about the middle; save and restore keep this scale and the translate off the
        // caller's canvas.
        canvas.scale(this.scaleX, this.scaleY, pivotX, getBounds().height() * this.pivotYFraction + top);
        canvas.translate(offsetX, offsetY);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextMeasurer measurer = this.textMeasurer;
            measurer.paint.getFontMetrics(this.fontMetrics);
            Paint.FontMetrics metrics = this.fontMetrics;
            // Ascent is negative, so this centers the glyphs vertically: with an ascent of −20 and
            // a descent of 6, the baseline sits 7 below centerY.
            int baseline = (int) (centerY - (metrics.descent + metrics.ascent) / 2.0F);
            TextPaint paint = measurer.paint;
            if (measurer.appearance != null) {
                paint.drawableState = this.getState();
                measurer.appearance.updateDrawState(this.context, paint, measurer.delegate);
                // This is set after updateDrawState so the paint ends with this drawable's alpha
                // (0.5 gives 127); without a text appearance the paint's alpha is left as it is.
                paint.setAlpha((int) (this.alpha * 255.0F));
            }

            CharSequence text = this.text;
            canvas.drawText(text, 0, text.length(), bounds.centerX(), baseline, paint);
        }

        canvas.restore();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (this.updateShapeOnBounds) {
            ShapeBuilder builder = this.drawableState.shapeAppearance.toBuilder();
            builder.bottomEdge = this.createTextShape();
            this.setShapeAppearanceModel(builder.build());
        }

    }

    @Override
    public int getIntrinsicWidth() {
        float padding = (float) (this.horizontalPadding * 2);
        CharSequence text = this.text;
        float textWidth = text == null ? 0.0F : this.textMeasurer.measureText(text.toString());
        return (int) Math.max(padding + textWidth, this.minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.max(this.textMeasurer.paint.getTextSize(), this.minHeight);
    }

    public final float calculateOffsetX() {
        Rect anchor = this.anchorBounds;
        int offset;
        // If the badge reaches past the anchor's right edge minus the margin, it shifts left by
        // the overflow: bounds right 200, anchor right 180, margin 10 and anchorOffset 0 give −30.
        if (anchor.right - getBounds().right - this.anchorOffset - this.horizontalMargin < 0) {
            offset = anchor.right - getBounds().right - this.anchorOffset - this.horizontalMargin;
        } else {
            // Otherwise the badge shifts right only when its left edge falls short of anchor left
            // plus margin: bounds left 0, anchor left 20 and margin 10 give +30, and a zero or
            // negative result means no shift.
            if (anchor.left - getBounds().left - this.anchorOffset + this.horizontalMargin <= 0) {
                return 0.0F;
            }

            offset = anchor.left - getBounds().left - this.anchorOffset + this.horizontalMargin;
        }

        return offset;
    }

    public final OffsetEdge createTextShape() {
        float offset = -this.calculateOffsetX();
        double width = getBounds().width();
        double triangleSize = this.triangleSize;
        // The edge offset is the negated shift, clamped to ±(width − √2·triangleSize)/2; for width
        // 100 and triangleSize 10 the limit is about 42.9, so a −30 shift gives an edge offset of
        // 30.
        float maxOffset = (float) (width - Math.sqrt(2.0) * triangleSize) / 2.0F;
        return new OffsetEdge(new TriangleEdgeTreatment(this.triangleSize), Math.min(Math.max(offset, -maxOffset), maxOffset));
    }
}
