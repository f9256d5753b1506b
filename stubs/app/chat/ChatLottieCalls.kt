// Stand-in for the lowered Compose calls of the chat's typing row (app.chat.ChatLoadingItem): R8's Composer members
// x (skipping) and L (skipToGroupEnd), and Lottie's RememberLottieCompositionKt / LottieAnimationKt file facades,
// which Kotlin can't name; each call is composed with the caller's composer and hands on to lottie-compose.
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

fun Composer.x(): Boolean = skipping

fun Composer.L() = skipToGroupEnd()

object RememberLottieCompositionKt {
    /** rememberLottieComposition(spec); the caller leaves every other argument at its default (mask 62). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun rememberLottieComposition(
        spec: LottieCompositionSpec, imageAssetsFolder: String?, fontAssetsFolder: String?, fontFileExtension: String?,
        cacheKey: String?, onRetry: Any?, composer: Composer, changed: Int, defaults: Int,
    ): LottieCompositionResult {
        val remembered: @Composable () -> LottieCompositionResult = { rememberLottieComposition(spec) }
        return (remembered as (Composer, Int) -> LottieCompositionResult)(composer, changed)
    }
}

object LottieAnimationKt {
    /** LottieAnimation(composition, modifier, iterations); the mask 4194236 leaves the arguments d2..d21 at their defaults. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun LottieAnimation(
        composition: LottieComposition?, modifier: Modifier, d2: Boolean, d3: Boolean, d4: Any?, d5: Float, iterations: Int,
        d7: Boolean, d8: Boolean, d9: Boolean, d10: Boolean, d11: Any?, d12: Boolean, d13: Boolean, d14: Any?, d15: Any?,
        d16: Any?, d17: Boolean, d18: Boolean, d19: Any?, d20: Boolean, d21: Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) {
        val animation: @Composable () -> Unit = { LottieAnimation(composition, modifier, iterations = iterations) }
        (animation as (Composer, Int) -> Unit)(composer, changed)
    }
}
