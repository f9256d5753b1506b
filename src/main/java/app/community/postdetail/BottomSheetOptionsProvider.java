/*
 * Supplies, as a Kotlin no-argument function, what the post detail fragment needs for a given
 * mode. Modes 0 and 1 each return a two-entry BottomSheetDialogOption array with ids 1 and 2; any
 * other mode acts on the fragment and returns Unit.
 */
package app.community.postdetail;

import androidx.fragment.app.Fragment;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.BottomSheetDialogOption;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BottomSheetOptionsProvider implements Function0 {
    public final int mode;
    public final PostDetailFragmentV2 fragment;

    public BottomSheetOptionsProvider(PostDetailFragmentV2 postDetailFragmentV2, int mode) {
        this.mode = mode;
        this.fragment = postDetailFragmentV2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Fragment host;
                // Labels come from Fragment.getString, which needs the fragment attached to a
                // context; the third argument is null here.
                return new BottomSheetDialogOption[]{
                        new BottomSheetDialogOption(1,
                                (host = fragment).getString(2132018380),
                                null, null),
                        new BottomSheetDialogOption(2, host.getString(2132017415), null, null)
                };
            }
            case 1: {
                Fragment host;
                // Same ids as mode 0, but the third argument is an Integer resource id instead of
                // null.
                return new BottomSheetDialogOption[]{
                        new BottomSheetDialogOption(1,
                                (host = fragment).getString(2132018443),
                                Integer.valueOf(2131231935),
                                null),
                        new BottomSheetDialogOption(2, host.getString(2132018545),
                                Integer.valueOf(2131230860),
                                null)
                };
            }
            default:
                // Any mode other than 0 or 1 opens the comment input through the fragment (after
                // its access check) and builds no options.
                fragment.openCommentInput();
                return unit;
        }
    }
}
