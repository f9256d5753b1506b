/*
 * Composable body for a slider. It picks the displayed value from the shared drag state, reuses
 * drag start and drag end handlers stored in the composer, and builds a thumb from
 * SliderThumbRenderer. It then passes everything to g1_2.a. DragStartHandler, DragEndHandler and
 * this class share the isPressed, isDragging and dragOffset state, so a drag writes dragOffset and
 * the next invocation displays it.
 */
package app.ui.slider;

import Bf.n_2;

import I0.R0_2;
import I0.g1_2;

import L0.W_2;
import L0.b1_2;
import L0.d0_2;
import L0.i0_2;
import L0.q_2;

import mf.D_2;

public final class SliderComposer implements n_2 {
    public final R0_2 colors;
    /**
     * kind chooses the branch, the fixed integer keys passed to the composer, and the kind given
     * to each handler and thumb renderer it creates.
     */
    public final int kind;
    public final int steps;
    public final d0_2 dragOffset;
    public final s0.j_2 interactionSource;
    public final Hf.d_2 valueRange;
    public final i0_2 updater;
    public final Y0.o_2 modifier;
    /**
     * Shown whenever isDragging is false, and so in every invocation outside a drag.
     */
    public final float defaultValue;
    public final Bf.o_2 onValueChangeFinished;
    public final d0_2 isDragging;
    public final d0_2 isPressed;
    public final b1_2 sizeState;
    public final Bf.k_2 onValueChange;

    public SliderComposer(float defaultValue, Y0.o_2 modifier, Bf.k_2 onValueChange, i0_2 updater, R0_2 colors, int steps, Bf.o_2 onValueChangeFinished, Hf.d_2 valueRange, d0_2 isDragging, d0_2 dragOffset, d0_2 isPressed, s0.j_2 interactionSource, b1_2 sizeState, int kind) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.updater = updater;
        this.colors = colors;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.valueRange = valueRange;
        this.isDragging = isDragging;
        this.dragOffset = dragOffset;
        this.isPressed = isPressed;
        this.interactionSource = interactionSource;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        float sliderValue;
        switch (this.kind) {
            case 0:
                L0.m_2 composer = (L0.m_2) composerArg;
                // Takes the L() path only when the low two bits of changedArg equal 2 and x()
                // returns true. For example, 6 gives 6 & 3 = 2, while 7 gives 3 and always draws.
                if ((((Number) changedArg).intValue() & 3) == 2 && ((q_2) composer).x()) {
                    ((q_2) composer).L();
                } else {
                    // During a drag the stored Long is widened to float, and a null offset falls
                    // back to 0. An offset of 1500 shows 1500.0f. Values above 2^24 round to the
                    // nearest float.
                    if (((Boolean) this.isDragging.getValue()).booleanValue()) {
                        Long dragValue = (Long) this.dragOffset.getValue();
                        sliderValue = dragValue != null ? dragValue.longValue() : 0.0f;
                    } else {
                        sliderValue = this.defaultValue;
                    }
                    float currentValue = sliderValue;
                    q_2 composerImpl = (q_2) composer;
                    d0_2 pressed = this.isPressed;
                    // If G() returns the L0.l.a marker, a new DragStartHandler is built and passed
                    // to b0. Any other G() result is cast and used as the handler.
                    composerImpl.R(-1133874932);
                    Object cachedStart = composerImpl.G();
                    W_2 empty = L0.l.a;
                    if (cachedStart == empty) {
                        cachedStart = new DragStartHandler(pressed, this.isDragging, this.dragOffset, 0);
                        composerImpl.b0(cachedStart);
                    }
                    Bf.k_2 onDragStart = (Bf.k_2) cachedStart;
                    composerImpl.p(false);
                    composerImpl.R(-1133867902);
                    // The non-short-circuit | makes f run for both onValueChange and updater, even
                    // when the first call returns true.
                    boolean changed = composerImpl.f(this.onValueChange);
                    changed = changed | composerImpl.f(this.updater);
                    Object cachedEnd = composerImpl.G();
                    // A new DragEndHandler is built when either f call reported true or the slot
                    // read returned the marker. Otherwise the earlier handler is reused.
                    if (changed || cachedEnd == empty) {
                        Bf.k_2 onValueChange = this.onValueChange;
                        d0_2 isDragging = this.isDragging;
                        i0_2 updater = this.updater;
                        d0_2 dragOffset = this.dragOffset;
                        DragEndHandler result = new DragEndHandler(dragOffset, onValueChange
                                , updater, isDragging
                                , 0);
                        composerImpl.b0(result);
                        cachedEnd = result;
                    }
                    Bf.a_2 onDragEnd = (Bf.a_2) cachedEnd;
                    composerImpl.p(false);
                    // The thumb renderer gets the same interactionSource, dragOffset and
                    // sizeState, with the kind fixed at 0 for this branch.
                    T0.b_2 thumb = T0.c_2.c(404973480, new SliderThumbRenderer(this.interactionSource, this.dragOffset, this.sizeState, 0), composerImpl);
                    Y0.o_2 modifier = this.modifier;
                    // onDragStart and onDragEnd go in as callbacks together with currentValue. The
                    // remaining fields pass through unchanged, along with the fixed values false,
                    // null, 100663344 and 0.
                    g1_2.a(currentValue, onDragStart, modifier, false, onDragEnd, this.colors, null, this.steps, thumb, this.onValueChangeFinished, this.valueRange, composerImpl, 100663344, 0);
                }
                return D_2.a;
            default:
                // Same steps as kind 0, but with kind 1 handlers and renderer and with different
                // integer keys.
                L0.m_2 otherComposer = (L0.m_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && ((q_2) otherComposer).x()) {
                    ((q_2) otherComposer).L();
                } else {
                    if (((Boolean) this.isDragging.getValue()).booleanValue()) {
                        Long dragValue = (Long) this.dragOffset.getValue();
                        sliderValue = dragValue != null ? dragValue.longValue() : 0.0f;
                    } else {
                        sliderValue = this.defaultValue;
                    }
                    float currentValue = sliderValue;
                    q_2 composerImpl = (q_2) otherComposer;
                    d0_2 pressed = this.isPressed;
                    composerImpl.R(-1464388716);
                    Object cachedStart = composerImpl.G();
                    W_2 empty = L0.l.a;
                    if (cachedStart == empty) {
                        cachedStart = new DragStartHandler(pressed, this.isDragging, this.dragOffset, 1);
                        composerImpl.b0(cachedStart);
                    }
                    Bf.k_2 onDragStart = (Bf.k_2) cachedStart;
                    composerImpl.p(false);
                    composerImpl.R(-1464381686);
                    boolean changed = composerImpl.f(this.onValueChange);
                    changed = changed | composerImpl.f(this.updater);
                    Object cachedEnd = composerImpl.G();
                    if (changed || cachedEnd == empty) {
                        Bf.k_2 onValueChange = this.onValueChange;
                        d0_2 isDragging = this.isDragging;
                        i0_2 updater = this.updater;
                        d0_2 dragOffset = this.dragOffset;
                        DragEndHandler result = new DragEndHandler(dragOffset, onValueChange
                                , updater, isDragging
                                , 1);
                        composerImpl.b0(result);
                        cachedEnd = result;
                    }
                    Bf.a_2 onDragEnd = (Bf.a_2) cachedEnd;
                    composerImpl.p(false);
                    T0.b_2 thumb = T0.c_2.c(1134351054, new SliderThumbRenderer(this.interactionSource, this.dragOffset, this.sizeState, 1), composerImpl);
                    Y0.o_2 modifier = this.modifier;
                    g1_2.a(currentValue, onDragStart, modifier, false, onDragEnd, this.colors, null, this.steps, thumb, this.onValueChangeFinished, this.valueRange, composerImpl, 100663344, 0);
                }
                return D_2.a;
        }
    }
}
