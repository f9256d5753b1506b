/*
 * A lazy-list item that, when showAnimation is true, emits t0.e_2.b with a 16-unit modifier and
 * then a Lottie animation loaded from a raw resource. It emits nothing otherwise.
 */
package app.chat

import L0.m_2
import L0.q_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec

class ChatLoadingItem(
    val showAnimation: Boolean
) : (LazyItemScope, m_2, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: m_2, changed: Int) {
        // The body runs unless the masked bits equal 16 and x() returns true. In that case L() is
        // called instead.
        if ((changed and 0x11) != 16 || !(composer as q_2).x()) {
            if (showAnimation) {
                val modifier = Y0.l.b
                val spacing = 16f
                // The same 16f spacing is reused as the bottom padding argument of modifier2
                // below.
                t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                val composition = RememberLottieCompositionKt.rememberLottieComposition(
                    LottieCompositionSpec.RawRes(2131951618),
                    null, null, null, null, null, composer, 0, 62
                ).value as LottieComposition?
                val modifier2 = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.c_2.d(modifier, 88f), 280f),
                    0.0f, 0.0f, 0.0f, spacing, 7
                )
                // Int.MAX_VALUE is Lottie's repeat-forever iteration count, so the animation keeps
                // looping while the item is shown.
                LottieAnimationKt.LottieAnimation(composition, modifier2, false, false, null, 0.0f, Int.MAX_VALUE, false, false, false, false, null, false, false, null, null, null, false, false, null, false, null, composer, 1572912, 0, 0, 4194236)
            }
        } else {
            (composer as q_2).L()
        }
    }
}
