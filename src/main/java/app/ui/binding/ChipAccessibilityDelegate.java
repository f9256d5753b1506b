/*
 * Font and animation callback whose behaviour depends on kind. With kind 0 the target is a Chip,
 * whose text is set again and laid out anew once a typeface is applied. Any other kind targets a
 * FontRequestState: the callback marks it ready and notifies the FontCallback in callbackRef if
 * one is set.
 */
package app.ui.binding;

import app.textdrawable.FontCallback;
import app.textdrawable.FontRequestState;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.text.AlphaModifiers;

public final class ChipAccessibilityDelegate extends AlphaModifiers {
    public final int kind;
    public final Object target;

    private void setHiddenState(int i) {
    }

    public ChipAccessibilityDelegate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.text.AlphaModifiers
    public final void onAnimationEnd(int i) {
        int i2 = this.kind;
        // Kind 0 does nothing when the animation ends.
        if (i2 != 0) {
            FontRequestState fontRequestState = (FontRequestState) this.target;
            fontRequestState.ready = true;
            FontCallback fontCallback = (FontCallback) fontRequestState.callbackRef.get();
            if (fontCallback != null) {
                fontCallback.onFontAvailable();
                return;
            }
            return;
        }
    }

    @Override // app.text.AlphaModifiers
    public final void onFontApplied(Typeface typeface, boolean z) {
        int i = this.kind;
        if (i != 0) {
            // A true flag ends the call without marking the request ready or notifying anyone.
            if (z) {
                return;
            }
            FontRequestState fontRequestState = (FontRequestState) this.target;
            fontRequestState.ready = true;
            FontCallback fontCallback = (FontCallback) fontRequestState.callbackRef.get();
            if (fontCallback != null) {
                fontCallback.onFontAvailable();
                return;
            }
            return;
        }
        Chip chip = (Chip) this.target;
        // Takes the drawable's text when the drawable draws text itself, else the chip's own text,
        // then forces a new measure and redraw.
        chip.setText(chip.e.drawsText ? chip.e.text : chip.getText());
        chip.requestLayout();
        chip.invalidate();
    }
}
