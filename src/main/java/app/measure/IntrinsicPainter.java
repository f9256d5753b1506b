/*
 * Wraps a DrawableResult as a b_2 painter. The intrinsic size comes from the drawable's own width
 * and height. Drawing scales the canvas by the ratio of the draw area to that size, draws the
 * drawable onto the canvas, and then hands back the saved draw-context value in a finally block.
 */
package app.measure;

import app.drawable.DrawableResult;

import k1.b_2;

public final class IntrinsicPainter extends b_2 {
    public final DrawableResult painterSource;

    public IntrinsicPainter(DrawableResult drawableResult) {
        this.painterSource = drawableResult;
    }

    @Override
    public final long getIntrinsicSize_NH_jbRc() {
        DrawableResult drawableResult = this.painterSource;
        int width = drawableResult.getWidth();
        // Each dimension starts as NaN and stays NaN when the drawable reports 0 or a negative
        // value. A width of 0 with a height of 50 gives (NaN, 50).
        float intrinsicWidth = Float.NaN;
        float intrinsicHeight = Float.NaN;
        if (width > 0) {
            intrinsicWidth = width;
        }
        int height = drawableResult.getHeight();
        if (height > 0) {
            intrinsicHeight = height;
        }
        return nf.C_2.b(intrinsicWidth, intrinsicHeight);
    }

    @Override
    public final void onDraw(h1.d_2 drawScope) {
        float scaleFactor;
        float scaleFactor2;
        DrawableResult drawableResult = this.painterSource;
        int width = drawableResult.getWidth();
        if (width > 0) {
            // The horizontal factor maps the drawable width onto the draw area. If e1.f_2.d
            // returns 200 and the width is 100, the factor is 2.0. A non-positive width gives 1.0,
            // which avoids a division by zero.
            scaleFactor = e1.f_2.d(drawScope.d()) / width;
        } else {
            scaleFactor = 1.0f;
        }
        int height = drawableResult.getHeight();
        if (height > 0) {
            scaleFactor2 = e1.f_2.b(drawScope.d()) / height;
        } else {
            scaleFactor2 = 1.0f;
        }
        U.w_2 drawContext = drawScope.T();
        // The value saved here is passed back to e.m_2.A in the finally block, so that step runs
        // even when scaling or drawing throws.
        long save = drawContext.C();
        drawContext.t().d();
        try {
            ((b0.q_2) drawContext.b).B(scaleFactor, scaleFactor2, 0L);
            drawableResult.draw(f1.d_2.a(drawScope.T().t()));
        } finally {
            e.m_2.A(drawContext, save);
        }
    }
}
