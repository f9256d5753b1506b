/*
 * Re-runs a call to AppUtils.OptionsDropdown with every argument captured at construction, as a
 * two-argument composable function that the runtime can invoke again. The incoming flag value is
 * read and dropped, and the stored changed and defaults words are used instead.
 */
package app.challenges.sheet;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposeRuntime;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.util3.AppUtils;

import java.util.List;

import kotlin.Unit;

public final class PageContentComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String label;
    public final Object options;
    public final long color;
    public final Function0 onDismiss;
    public final Function3 onSelect;
    public final int changed;
    public final int defaults;

    /**
     * The options list is stored as an Object and cast back to List in invoke; changed and
     * defaults are the flag words that are forwarded to OptionsDropdown.
     */
    public PageContentComposable(Modifier modifier, String title, String label, List options, long color, Function0 onDismiss, Function3 onSelect, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.label = label;
        this.options = options;
        this.color = color;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed flags are ORed with 1 before passing through updateChangedFlags, so
        // each replay sends that bit along with the captured arguments.
        AppUtils.OptionsDropdown(this.modifier, this.title, this.label, (List) this.options, this.color, this.onDismiss, this.onSelect, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
