/*
 * A no-argument callback that passes its stored VideoItem, together with the value
 * ProvideTheme.fromContext derives from the stored Context, to ProvideTheme.handle.
 */
package app.player.ui;

import android.content.Context;

import app.camera.ProvideTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import video.VideoItem;

public final class ContextCallbackAction implements Function0 {
    public final int $r8$classId;
    public final VideoItem callback;
    public final Context context;

    public ContextCallbackAction(Context context, VideoItem item, int classId) {
        this.$r8$classId = classId;
        this.context = context;
        this.callback = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every classId value runs the same call, so the id does not change behaviour; the result
        // is always Unit.
        switch (this.$r8$classId) {
            case 0:
                ProvideTheme.handle(ProvideTheme.fromContext(this.context), this.callback);
                return Unit.INSTANCE;
            default:
                ProvideTheme.handle(ProvideTheme.fromContext(this.context), this.callback);
                return Unit.INSTANCE;
        }
    }
}
