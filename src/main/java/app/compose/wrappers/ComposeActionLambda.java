/*
 * A Function2 that, given a composer and flags, calls SectionLayout with the title, subtitle,
 * description, content slot and masks captured when it was created, then returns Unit.
 */
package app.compose.wrappers;

import app.compose.runtime.ComposeRuntime;
import app.compose.runtime.Composer;

import functions.Function2;
import functions.NavContentSlot;

import kotlin.Unit;

public final class ComposeActionLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final NavContentSlot content;
    public final int changed;
    public final int defaults;

    public ComposeActionLambda(String title, String subtitle, String description, NavContentSlot content,
            int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The incoming flags are only unboxed and then ignored; the call uses the stored changed
        // mask with its lowest bit set, run through updateChangedFlags.
        int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(this.changed | 1);
        // the defaults mask is passed on unchanged
        SectionLayoutKt.SectionLayout(this.title, this.subtitle, this.description,
                this.content, (Composer) composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
