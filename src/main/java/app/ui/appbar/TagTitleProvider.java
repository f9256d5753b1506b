package app.ui.appbar;

import Bf.a_2;

import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment;

public final class TagTitleProvider implements a_2 {

    public final PrivateTagPostsFragment fragment;

    public final int kind;

    public TagTitleProvider(PrivateTagPostsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Any non-zero kind returns expiredStory; only kind 0 returns selectedTag. The view model
        // is fetched again on every call.
        if (this.kind != 0) {
            return ((PrivateTagPostsViewModel) this.fragment.viewModel.getValue()).expiredStory;
        } else {
            return ((PrivateTagPostsViewModel) this.fragment.viewModel.getValue()).selectedTag;
        }
    }
}
