/*
 * Takes the view's outline from the chip's background drawable e, and with no drawable leaves a
 * fully transparent outline.
 */
package app.ui.binding;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ChipBackgroundDrawable drawable = this.chip.e;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Alpha 0 makes any shadow cast from this outline invisible.
            outline.setAlpha(0.0f);
        }
    }
}
