/*
 * Runs with a Float position when a drag starts or moves. It marks the slider pressed and
 * dragging, and stores Df.a_2.G of the position in dragOffset. SliderComposer and DragEndHandler
 * later cast that value back to Long.
 */
package app.ui.slider;

import L0.d0_2;

import mf.D_2;

public final class DragStartHandler implements Bf.k_2 {
    public final int kind;
    public final d0_2 isPressed;
    public final d0_2 isDragging;
    public final d0_2 dragOffset;

    public DragStartHandler(d0_2 isPressed, d0_2 isDragging, d0_2 dragOffset, int kind) {
        this.kind = kind;
        this.isPressed = isPressed;
        this.isDragging = isDragging;
        this.dragOffset = dragOffset;
    }

    @Override // Bf.k_2
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Unboxing throws ClassCastException for a non-Float argument and NullPointerException for
        // null.
        float floatValue = ((Float) obj).floatValue();
        switch (kind) {
            case 0:
                this.isPressed.setValue(Boolean.TRUE);
                this.isDragging.setValue(Boolean.TRUE);
                this.dragOffset.setValue(Df.a_2.G(floatValue));
                return D_2.a;
            default:
                // Same writes as kind 0. Each call overwrites dragOffset, so only the latest
                // position is kept.
                this.isPressed.setValue(Boolean.TRUE);
                this.isDragging.setValue(Boolean.TRUE);
                this.dragOffset.setValue(Df.a_2.G(floatValue));
                return D_2.a;
        }
    }
}
