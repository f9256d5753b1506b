/*
 * Builds the stories screen as three nested composable layers that share one StoriesActivity. Kind
 * 2 hands a kind 1 lambda to S8.d_2.a, kind 1 places a kind 0 lambda as the content of I.g_2.J,
 * and kind 0 draws ViewHost and the story group. Each layer skips drawing when its flags and
 * composer allow it.
 */
package app.stories;

import Bf.n_2;

import L0.m_2;
import L0.q_2;

import app.ui.util.AppUtils;

import br.com.alvebex.core.domain.stories.Story;
import br.com.alvebex.stories.StoriesActivity;

import f1.u_2;

import java.util.List;

import mf.D_2;

public final class StoriesContent implements n_2 {
    public final int kind;
    public final StoriesActivity activity;

    public StoriesContent(StoriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                {
                    m_2 currentComposer = (m_2) composer;
                    q_2 composerImpl;
                    // When the low two flag bits equal 2 and x() on the composer returns true, L()
                    // is called and nothing is drawn; flags of 3, or 2 with x() false, draw.
                    if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (q_2) currentComposer).x()) {
                        composerImpl.L();
                    } else {
                        AppUtils.ViewHost(currentComposer, 0);
                        StoriesActivity storiesActivity = this.activity;
                        // getValue on the argument delegate is called twice, once for the position
                        // and once for the group's stories.
                        CoreArgs args = (CoreArgs) storiesActivity.argsDelegate.getValue();
                        List<Story> stories = ((CoreArgs) storiesActivity.argsDelegate.getValue()).group.getStories();
                        AppUtils.StoriesGroup(args.position, stories, currentComposer, 0);
                    }
                    return D_2.a;
                }
            case 1:
                {
                    m_2 currentComposer = (m_2) composer;
                    q_2 composerImpl;
                    if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (q_2) currentComposer).x()) {
                        composerImpl.L();
                    } else {
                        // The kind 0 lambda is wrapped by T0.c_2.c under key 1133184662 and passed
                        // along with u_2.f and the fixed flags 1573254 and 58.
                        I.g_2.J(androidx.compose.foundation.layout.c_2.c, null, u_2.f, 0L, null, 0.0F,
                                T0.c_2.c(1133184662, new StoriesContent(this.activity, 0), currentComposer), currentComposer, 1573254, 58);
                    }
                    return D_2.a;
                }
            default:
                {
                    m_2 currentComposer = (m_2) composer;
                    q_2 composerImpl;
                    if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (q_2) currentComposer).x()) {
                        composerImpl.L();
                    } else {
                        S8.d_2.a(T0.c_2.c(-785055150, new StoriesContent(this.activity, 1), currentComposer), currentComposer, 6);
                    }
                    return D_2.a;
                }
        }
    }
}
