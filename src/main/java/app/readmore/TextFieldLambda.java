/*
 * Captures all arguments of one text composable call and replays it when invoked with a composer.
 * The kind field picks the target: 0 calls G_2.b and any other value calls G_2.d. Both receive the
 * same nineteen captured values, followed by the composer and two flag words.
 */
package app.readmore;

import Bf.a_2;
import Bf.k_2;
import Bf.n_2;

import G1.E_2;
import G1.M_2;
import G1.g_2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import mf.D_2;

import nf.G_2;

import t0.r0_2;

public final class TextFieldLambda implements n_2 {
    public final int kind;
    public final k_2 callback;
    public final Modifier modifier;
    public final k_2 changeCallback;
    public final boolean bias;
    public final int color;
    public final g_2 compositeString;
    public final E_2 event;
    public final String highlight;
    public final boolean includeComments;
    public final SplitMode index;
    public final int max;
    public final int mid;
    public final boolean options;
    public final int readOnly;
    public final String start;
    public final M_2 style;
    public final int value;
    public final a_2 viewModel;
    public final E_2 window;
    public final r0_2 padding;
    /**
     * The second flags word is passed through L0.d_2.a0 unchanged, unlike readOnly, which gets its
     * lowest bit set first.
     */
    public final int changed1;

    /**
     * Parameters arrive in call order, not field order, with kind last after changed1, so callers
     * must keep this order when arguments change.
     */
    public TextFieldLambda(g_2 compositeString, boolean bias, Modifier modifier, k_2 callback, r0_2 padding, M_2 style, k_2 changeCallback, boolean options, String highlight, int value, int mid, E_2 event, String start, E_2 window, int max, SplitMode index, int color, boolean includeComments, a_2 viewModel, int readOnly, int changed1, int kind) {
        this.kind = kind;
        this.compositeString = compositeString;
        this.bias = bias;
        this.modifier = modifier;
        this.callback = callback;
        this.padding = padding;
        this.style = style;
        this.changeCallback = changeCallback;
        this.options = options;
        this.highlight = highlight;
        this.value = value;
        this.mid = mid;
        this.event = event;
        this.start = start;
        this.window = window;
        this.max = max;
        this.index = index;
        this.color = color;
        this.includeComments = includeComments;
        this.viewModel = viewModel;
        this.readOnly = readOnly;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        // The composer must be an androidx Composer; the incoming flags are unboxed and ignored in
        // both branches.
        Composer value2 = (Composer) composer;
        switch (i) {
            case 0:
                ((Integer) changed).intValue();
                // readOnly | 1 is mapped by L0.d_2.a0 as the first flags word, so readOnly 4 gives
                // a0(5); changed1 is mapped as it is.
                G_2.b(this.compositeString, this.bias, this.modifier, this.callback, this.padding, this.style, this.changeCallback, this.options, this.highlight, this.value, this.mid, this.event, this.start, this.window, this.max, this.index, this.color, this.includeComments, this.viewModel, value2, L0.d_2.a0(this.readOnly | 1), L0.d_2.a0(this.changed1));
                return D_2.a;
            default:
                ((Integer) changed).intValue();
                G_2.d(this.compositeString, this.bias, this.modifier, this.callback, this.padding, this.style, this.changeCallback, this.options, this.highlight, this.value, this.mid, this.event, this.start, this.window, this.max, this.index, this.color, this.includeComments, this.viewModel, value2, L0.d_2.a0(this.readOnly | 1), L0.d_2.a0(this.changed1));
                return D_2.a;
        }
    }
}
