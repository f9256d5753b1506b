/*
 * Captures the arguments of one composable call so the UI runtime can run it again with a new
 * composer. invoke passes every captured value unchanged to UiHelpers.drawEmptyState, except that
 * the changed flags are recomputed from flags with bit 0 set. It then returns NoValue.INSTANCE.
 */
package app.export;

import modifier.UiModifier;

import runtime.ChangedFlags;
import runtime.UiComposer;
import app.ui4.UiHelpers;

import functions.NoArgFunction;
import functions.TwoArgFunction;

import lang.NoValue;

// Lambda class for Composable invocation
public final class ExportButtonLambda implements TwoArgFunction {
    public final UiModifier dataSource;
    public final String fileName;
    public final ExportFormat format;
    public final NoArgFunction onSave;
    public final NoArgFunction onCancel;
    public final int flags;
    public final int changedBits;

    public ExportButtonLambda(UiModifier dataSource, String fileName, ExportFormat format, NoArgFunction onSave, NoArgFunction onCancel, int flags, int changedBits) {
        this.dataSource = dataSource;
        this.fileName = fileName;
        this.format = format;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        UiComposer composer = (UiComposer) o1;
        ((Integer) o2).getClass();
        // Bit 0 is forced on before the update, so the repeated call always sees it set whatever
        // flags held.
        int updatedFlags = ChangedFlags.updateChangedFlags(flags | 1);
        NoArgFunction onCancelValue = this.onCancel;
        int changed = this.changedBits;
        UiHelpers.drawEmptyState(dataSource, fileName, format, onSave, onCancelValue, composer, updatedFlags, changed);
        return NoValue.INSTANCE;
    }
}
