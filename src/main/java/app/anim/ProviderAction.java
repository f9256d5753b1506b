package app.anim;

import Bf.a_2;

import w0.d_2;

public final class ProviderAction implements a_2 {
    public final int $instruction$;
    public final d_2 $passed;

    public ProviderAction(d_2 passed, int instruction) {
        this.$instruction$ = instruction;
        this.$passed = passed;
    }

    @Override
    public final Object invoke() {
        // The result is passed.j() for every instruction value, including out-of-range ones.
        switch (this.$instruction$) {
            case 0:
                return this.$passed.j();
            case 1:
                return this.$passed.j();
            case 2:
                return this.$passed.j();
            default:
                return this.$passed.j();
        }
    }
}
