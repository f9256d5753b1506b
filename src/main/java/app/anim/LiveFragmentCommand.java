package app.anim;

import Bf.a_2;
import Bf.k_2;

import G4.N_2;

import X6.s_2;

import b7.y_2;

import com.garreno.app.ui.main.community.live.LiveFragment;

import java.util.List;

import mf.D_2;

public final class LiveFragmentCommand implements a_2 {
    public final int $balance$;
    public final Object $offer;
    public final int $priority;

    public LiveFragmentCommand(int i, int priority, Object obj) {
        this.$priority = priority;
        this.$offer = obj;
        this.$balance$ = i;
    }

    /**
     * This form fixes priority at 3, which selects the exit-code message branch.
     */
    public LiveFragmentCommand(int i, String str) {
        this.$priority = 3;
        this.$balance$ = i;
        this.$offer = str;
    }

    @Override
    public final Object invoke() {
        List list;
        // priority picks the branch. offer must have the type that branch casts it to, or invoke
        // throws ClassCastException.
        switch (this.$priority) {
            case 0:
                Integer balance = Integer.valueOf(this.$balance$);
                ((k_2) this.$offer).invoke(balance);
                return D_2.a;
            case 1:
                LiveFragment liveFragment = (LiveFragment) this.$offer;
                int i = this.$balance$;
                // Any exception here is swallowed, so a failed scroll never escapes invoke.
                try {
                    N_2 adapter = liveFragment.commentAdapter;
                    // A missing adapter or list counts as zero items.
                    int size = (adapter == null || (list = adapter.a.f) == null) ? 0 : list.size();
                    // Scrolls to the last comment when more items than the given count are present
                    if (liveFragment.isPendingRefresh && size - i > 0 && --size >= 0) {
                        // By this point size has become the last index, e.g. 5 items scroll to
                        // index 4.
                        liveFragment.getBinding().commentsList.n0(size);
                    }
                } catch (Exception unused) {
                }
                return D_2.a;
            case 2:
                h7.d_2 target = (h7.d_2) ((y_2) this.$offer).b;
                target.getClass();
                // balance is written as its decimal string.
                s_2.i(target.a, Integer.valueOf(this.$balance$).toString());
                return D_2.a;
            default:
                // e.g. balance 2 with offer "ls" gives "Command completed with nonzero exit code
                // 2: ls".
                StringBuilder sb = new StringBuilder();
                sb.append("Command completed with nonzero exit code ");
                sb.append(this.$balance$);
                sb.append(": ");
                sb.append((String) this.$offer);
                return sb.toString();
        }
    }
}
