/*
 * Runs when a drag ends. It commits any pending drag value through two callbacks, then resets the
 * shared drag state. Both kind branches perform the same steps.
 */
package app.ui.slider;

import L0.d0_2;
import L0.i0_2;

import mf.D_2;

public final class DragEndHandler implements Bf.a_2 {
    public final int kind;
    public final d0_2 dragOffset;
    public final Bf.k_2 onValueChange;
    public final i0_2 updater;
    public final d0_2 isDragging;

    public DragEndHandler(d0_2 dragOffset, Bf.k_2 onValueChange, i0_2 updater, d0_2 isDragging, int kind) {
        this.kind = kind;
        this.dragOffset = dragOffset;
        this.onValueChange = onValueChange;
        this.updater = updater;
        this.isDragging = isDragging;
    }

    @Override // Bf.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // When a value is pending, onValueChange and updater.j both receive it, in that
                // order. With 4200 stored, onValueChange(4200) runs, then updater.j(4200).
                Long pendingUpdate = (Long) this.dragOffset.getValue();
                if (pendingUpdate != null) {
                    long value = pendingUpdate.longValue();
                    this.onValueChange.invoke(Long.valueOf(value));
                    this.updater.j(value);
                }
                // Clearing happens even when nothing was pending, so an old offset cannot carry
                // into the next drag. Setting isDragging to false makes SliderComposer show its
                // defaultValue again.
                this.dragOffset.setValue(null);
                this.isDragging.setValue(Boolean.FALSE);
                return D_2.a;
            default:
                // Mirrors kind 0 step for step; change both branches together.
                Long pendingOffset = (Long) this.dragOffset.getValue();
                if (pendingOffset != null) {
                    long value = pendingOffset.longValue();
                    this.onValueChange.invoke(Long.valueOf(value));
                    this.updater.j(value);
                }
                this.dragOffset.setValue(null);
                this.isDragging.setValue(Boolean.FALSE);
                return D_2.a;
        }
    }
}
