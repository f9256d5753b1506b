package functions

import androidx.compose.runtime.Composer
import app.nav.NavGraphScope
import app.text.AnnotatedText

/** An AnimatedContent content lambda over a text, called lowered (scope, target text, composer, changed flags). */
typealias NavContentSlot = Function4<NavGraphScope, AnnotatedText, Composer, Int, Unit>
