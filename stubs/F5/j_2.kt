// Stand-in for R8's F5.j_2 (animation's AnimatedContentKt): a is AnimatedContent; mask bits 1, 3 and 5 leave the
// modifier, the content alignment and the content key at their defaults. The content is a lowered composable lambda
// (scope, state, composer, flags), invoked as the ComposableLambda it is (a Kotlin cast to Function4 would check arity 2).
package F5

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object j_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<Any?, Any?>, contentAlignment: Alignment?, label: String,
        contentKey: Function1<Any?, Any?>?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            AnimatedContent(
                targetState, modifier ?: Modifier, { transitionSpec(this) as ContentTransform },
                contentAlignment ?: Alignment.TopStart, label, contentKey ?: { it },
            ) { state -> content.invoke(this, state, currentComposer, 0) }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
