package app.flag;

/**
 * A boolean flag with a change hook, written from its one subclass app.ui.misc.FlagState (constructor with the
 * flag's first value, onFlagChanged overridden).
 */
public abstract class FlagBase {
    public boolean flag;

    public FlagBase(boolean z) {
        this.flag = z;
    }

    public abstract void onFlagChanged();
}
