/*
 * Selects a home tag in two stages. A runnable built with an id other than 0 posts a new id-0
 * runnable for the same fragment and tag on the fragment's timer handler, 600 ms later. The id-0
 * runnable then sets that tag as the view model's selected tag.
 */
package app.home;

import com.garreno.app.ui.main.home.HomeFragment;
import com.garreno.persistence.model.HomeTag;

public final class HomeTagRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final HomeFragment fragment;
    public final HomeTag tag;

    public HomeTagRunnable(HomeFragment homeFragment, HomeTag homeTag, int i) {
        this.$r8$classId = i;
        this.fragment = homeFragment;
        this.tag = homeTag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                this.fragment.getViewModel().setSelectedTag(this.tag);
                return;
            default:
                this.fragment.getTimerHandler().postDelayed(new HomeTagRunnable(this.fragment, this.tag, 0), 600L);
                return;
        }
    }
}
