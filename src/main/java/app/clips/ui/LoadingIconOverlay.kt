/*
 * Draws the clips loading icon as AnimatedVisibility content, sized by the given Dp and rotated by
 * the third element of the shared triple state.
 */
package app.clips.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import br.com.alvebex.R

class LoadingIconOverlay(
    private val label: Dp,
    private val valueState: MutableState<Triple<Any?, Boolean, Float>>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Icon(
            painter = painterResource(R.drawable.clips_item_loading),
            contentDescription = null,
            modifier = Modifier.size(label).rotate(valueState.value.third),
            tint = f1.u_2.d
        )
    }
}
