package app.stories;

import Bf.n_2;

import L0.m_2;
import L0.q_2;

import mf.D_2;

public final class SkipToEndLambda implements n_2 {
    public static final SkipToEndLambda INSTANCE = new SkipToEndLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 currentComposer = (m_2) composer;
        // Calls L() only when the low two bits equal 2 and x() returns true. Otherwise it does
        // nothing.
        if ((((Number) changed).intValue() & 3) == 2) {
            q_2 composerImpl = (q_2) currentComposer;
            if (composerImpl.x()) {
                composerImpl.L();
            }
        }
        return D_2.a;
    }
}
