/*
 * Holds every argument of one StoryViewKt.StoryPage call, so that the call can be re-run later as
 * a two-argument function of a Composer and an Integer. invoke forwards the stored story, item,
 * ints, flag, k_2, a_2 and d_2 values unchanged. The two trailing ints are the results of
 * L0.d_2.a0 on $validation$ with its lowest bit set and on $value$. It returns D_2.a.
 */
package app.anim;

import Bf.a_2;
import Bf.k_2;
import Bf.n_2;

import androidx.compose.runtime.Composer;

import br.com.alvebex.core.domain.stories.Story;
import br.com.alvebex.core.domain.stories.StoryItem;

import mf.D_2;

import w0.d_2;

public final class StoryAction implements n_2 {
    public final boolean $adSource;
    public final Story $adType;
    public final StoryItem $confirmIcon;
    public final d_2 $current$;
    public final int $imageFile$;
    public final int $notificationStatus;
    public final int $notificationType;
    public final a_2 $parameters;
    public final a_2 $selected;
    public final int $size$;
    public final k_2 $titleRes;
    public final int $validation$;
    public final int $value;

    /**
     * story is stored in $adType and storyItem in $confirmIcon; invoke hands them back first and
     * second, in constructor order.
     */
    public StoryAction(Story story, StoryItem storyItem, int imageFile, int size, int notificationStatus, boolean adSource, int notificationType, k_2 titleRes, a_2 parameters, a_2 selected, d_2 current, int validation, int value) {
        this.$adType = story;
        this.$confirmIcon = storyItem;
        this.$imageFile$ = imageFile;
        this.$size$ = size;
        this.$notificationStatus = notificationStatus;
        this.$adSource = adSource;
        this.$notificationType = notificationType;
        this.$titleRes = titleRes;
        this.$parameters = parameters;
        this.$selected = selected;
        this.$current$ = current;
        this.$validation$ = validation;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer; otherwise the casts or getClass throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: $validation$ 6 becomes 6 | 1 = 7 before the a0 call, while an odd value such as
        // 7 stays 7.
        int a0 = L0.d_2.a0(this.$validation$ | 1);
        int a02 = L0.d_2.a0(this.$value);
        d_2 current = this.$current$;
        // Arguments keep constructor order, with the Composer inserted after current and the two
        // derived ints last.
        StoryViewKt.StoryPage(this.$adType, this.$confirmIcon, this.$imageFile$, this.$size$, this.$notificationStatus, this.$adSource, this.$notificationType, this.$titleRes, this.$parameters, this.$selected, current, composer, a0, a02);
        return D_2.a;
    }
}
