package app.ui.appbar;

import kotlin.jvm.functions.Function0;

import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment;

public final class TagTitleProvider implements Function0<Object> {

    public final PrivateTagPostsFragment fragment;

    public final int kind;

    public TagTitleProvider(PrivateTagPostsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Any non-zero kind returns expiredStory; only kind 0 returns selectedTag. The navigation
        // arguments are read again on every call.
        if (this.kind != 0) {
            return this.fragment.getArgs().getExpiredStory();
        } else {
            return this.fragment.getArgs().getSelectedTag();
        }
    }
}
