package app.home;

import android.view.animation.AnimationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.garreno.app.R;
import com.garreno.app.ui.main.home.HomeFragment;

public final class HomeAnimationProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final HomeFragment fragment;

    public HomeAnimationProvider(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        // $r8$classId chooses the behavior: 0 loads the reverse shaking animation, and any other
        // value updates the cast icon and returns Unit.
        switch (this.$r8$classId) {
            case 0:
                return AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.rotate_shaking_reverse);
            default:
                this.fragment.updateCastIcon();
                return Unit.INSTANCE;
        }
    }
}
