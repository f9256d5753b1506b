package app.ui.editor

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

/**
 * Renders the arrow-down icon.
 *
 * [arrows]: supplies the icon tint.
 * [color]: an optional drawable resource for the icon. Uses the default arrow icon when null.
 */
internal class ArrowDownIconContent(
    private val color: Int?,
    private val arrows: ThemeState,
    private val flags: Int,
    private val mode: Int
) : Function2<Composer?, Int, Unit> {

    // The body is a composable lambda, called with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer?, p2: Int) = (content as (Composer?, Int) -> Unit)(p1, p2)

    private val content: @Composable () -> Unit = {
        // A null color falls back to the default arrow icon; otherwise color must name a drawable
        // resource for painterResource.
        when {
            color == null -> Icon( com.bumptech.glide.c_2.t(), "arrow down", tint = arrows.dropDownIconColor )
            else -> Icon( painterResource( color ), "arrow down", tint = arrows.dropDownIconColor )
        }
    }
}
