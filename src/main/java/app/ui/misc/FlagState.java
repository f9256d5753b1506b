/*
 * A FlagBase starting from the given boolean, with a change hook that does nothing.
 */
package app.ui.misc;

import app.flag.FlagBase;

public final class FlagState extends FlagBase {
    @Override // app.flag.FlagBase
    public final void onFlagChanged() {
    }

    public FlagState(boolean z) {
        super(z);
    }
}
