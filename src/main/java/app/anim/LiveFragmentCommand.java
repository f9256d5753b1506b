/*
 * Packages a deferred action as a no-argument function whose behaviour is picked by $priority.
 * Mode 0 passes $balance$, boxed as an Integer, to the Function1 held in $offer. Mode 1 treats
 * $offer as a LiveFragment and may scroll its comment list. Any other mode builds an exit-code
 * message from $balance$ and the String in $offer. The two-argument constructor fixes the mode at
 * 3, so it always takes the message path. $offer's runtime type must match the mode, or invoke
 * throws ClassCastException.
 */
package app.anim;

import androidx.recyclerview.widget.ListAdapter;

import com.garreno.app.ui.main.community.live.LiveFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * (The merged class's priority 2 wrote a number into an AWS SDK internal value holder; no app
 * code builds it, so it is not kept.)
 */
public final class LiveFragmentCommand implements Function0<Object> {
    public final int $balance$;
    public final Object $offer;
    public final int $priority;

    public LiveFragmentCommand(int i, int priority, Object obj) {
        this.$priority = priority;
        this.$offer = obj;
        this.$balance$ = i;
    }

    public LiveFragmentCommand(int i, String str) {
        this.$priority = 3;
        this.$balance$ = i;
        this.$offer = str;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.$priority) {
            case 0:
                Integer balance = Integer.valueOf(this.$balance$);
                ((Function1<Object, Object>) this.$offer).invoke(balance);
                return Unit.INSTANCE;
            case 1:
                LiveFragment liveFragment = (LiveFragment) this.$offer;
                int i = this.$balance$;
                try {
                    ListAdapter adapter = liveFragment.getCommentAdapter();
                    // A missing adapter or a null current list counts as zero items, so nothing
                    // scrolls.
                    int size = (adapter == null || (list = adapter.getCurrentList()) == null) ? 0 : list.size();
                    // Scrolls to the last comment when more items than the given count are present
                    if (liveFragment.isPendingRefresh() && size - i > 0 && --size >= 0) {
                        // Example: with 5 items and i = 3, 5 - 3 = 2 > 0, and size is decremented
                        // to 4, the index of the last item.
                        liveFragment.getBinding().commentsList.smoothScrollToPosition(size);
                    }
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            default:
                // Example: $balance$ 2 and $offer "x" give "Command completed with nonzero exit
                // code 2: x".
                StringBuilder sb = new StringBuilder();
                sb.append("Command completed with nonzero exit code ");
                sb.append(this.$balance$);
                sb.append(": ");
                sb.append((String) this.$offer);
                return sb.toString();
        }
    }
}
