/*
 * Maps a remote UIElement description onto Compose styling: a text style chosen from font weight
 * and size, fixed dp values for corner radii and asset slots, and a Modifier chain. buildModifier
 * appends padding, size, background, clip, click handling, weight and opacity in that fixed order,
 * and each step runs only when the element sets that property. Buttons get no size or background.
 * Click handling and weight are added only when the caller supplies a handler or a supported
 * layout scope.
 */
package app.media.mapping

import G1.M_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model2.AssetSlot
import app.model2.ComponentType
import app.model2.CornerRadius
import app.model2.TextStyle
import app.theme.TextDefaults
import br.com.alvebex.core.domain.model.Action
import br.com.alvebex.midenex.data.remote.dto.UIElement
import g6.a_2
import org.slf4j.helpers.l
import t0.y0_2
import t0.y_2

@Composable
fun createTextStyle(textStyle: TextStyle?, expectedStyleRes: Int?): M_2 =
    when (textStyle?.fontWeight) {
        // Only BOLD takes the defaultStyleFor path; any other weight, or a null style, goes
        // through styleWithAlpha. Both paths get the font size as a resource id from iconResource,
        // and both fall back to a fixed color resource when expectedStyleRes is null.
        TextStyle.FontWeight.BOLD ->
            TextDefaults.defaultStyleFor(
                iconResource(textStyle.fontSize),
                expectedStyleRes ?: 2131100563, currentComposer
            )
        else ->
            TextDefaults.styleWithAlpha(
                iconResource(textStyle?.fontSize),
                expectedStyleRes ?: 2131100563, null, currentComposer, 0, 4
            )
    }

/**
 * The when lists every CornerRadius case with no else, so any new case must be mapped here before
 * this compiles.
 */
fun cornerRadiusDp(r: CornerRadius): Dp = when (r) {
    CornerRadius.R1 -> 3.dp
    CornerRadius.R2 -> 5.dp
    CornerRadius.R3 -> 8.dp
    CornerRadius.R4 -> 10.dp
    CornerRadius.R5 -> 12.dp
    CornerRadius.R50 -> 50.dp
}

/**
 * Dp equality compares exact values, so only the sizes listed here match. Null or any other size,
 * such as 11.dp, gets the same id as 14.dp.
 */
fun iconResource(dp: Dp?): Int = when {
    dp == 8.dp -> 2131165473
    dp == 9.dp -> 2131165474
    dp == 10.dp -> 2131165458
    dp == 12.dp -> 2131165459
    dp == 13.dp -> 2131165460
    dp == 14.dp -> 2131165461
    dp == 15.dp -> 2131165462
    dp == 16.dp -> 2131165463
    dp == 17.dp -> 2131165464
    dp == 18.dp -> 2131165465
    dp == 19.dp -> 2131165466
    dp == 20.dp -> 2131165467
    dp == 21.dp -> 2131165468
    dp == 22.dp -> 2131165469
    dp == 28.dp -> 2131165470
    dp == 30.dp -> 2131165471
    dp == 35.dp -> 2131165472
    else -> 2131165461
}

@Composable
fun buildModifier(
    element: UIElement,
    componentType: ComponentType? = null,
    scope: Any? = null,
    actionHandler: ((Action) -> Unit)? = null
): Modifier {
    // Modifiers apply from outer to inner in the order they are chained, so padding added first
    // sits outside the size. For example, 4 dp of padding on each side with ASSET_1 gives a 34 by
    // 34 dp element.
    var mod: Modifier = Modifier
    // A padding side left null becomes 0.dp.
    element.padding?.let { p ->
        mod = mod.padding(
            start = p.left?.toDp() ?: 0.dp,
            top = p.top?.toDp() ?: 0.dp,
            end = p.right?.toDp() ?: 0.dp,
            bottom = p.bottom?.toDp() ?: 0.dp
        )
    }

    // The element's size is not applied to buttons
    if (componentType != ComponentType.BUTTON) {
        element.size?.let { assetSlot ->
            val size = when (assetSlot) {
                // THUMB_1 is the only non-square slot, 100 dp wide by 56 dp high. The when covers
                // every slot, so a new slot needs an entry here.
                AssetSlot.THUMB_1 -> 100.dp to 56.dp
                AssetSlot.ASSET_1 -> 26.dp to 26.dp
                AssetSlot.ASSET_2 -> 16.dp to 16.dp
                AssetSlot.ASSET_3 -> 80.dp to 80.dp
                AssetSlot.ASSET_4 -> 60.dp to 60.dp
                AssetSlot.ASSET_5 -> 18.dp to 18.dp
                AssetSlot.ASSET_6 -> 20.dp to 20.dp
                AssetSlot.ASSET_7 -> 22.dp to 22.dp
                AssetSlot.ASSET_8 -> 24.dp to 24.dp
            }
            mod = mod.then(Modifier.size(size.first, size.second))
        }
    }

    // Checks if it is a button to avoid applying background color to the component
    if (componentType != ComponentType.BUTTON) {
        element.background?.backgroundColor?.let { color ->
            mod = mod.then(Modifier.background(a_2.h(l.m(color)), shape = RectangleShape))
        }
    }


    element.radius?.let { r ->
        val shape = when {
            // A circle radius overrides the per-corner values. Otherwise, each null corner stays
            // square.
            r.isCircleRadius() -> CircleShape
            else -> RoundedCornerShape(
                r.topLeft?.let { cornerRadiusDp(it) } ?: 0.dp,
                r.topRight?.let { cornerRadiusDp(it) } ?: 0.dp,
                r.bottomRight?.let { cornerRadiusDp(it) } ?: 0.dp,
                r.bottomLeft?.let { cornerRadiusDp(it) } ?: 0.dp
            )
        }
        // Clipping before clickable keeps the click indication inside the shape.
        mod = mod.then(Modifier.clip(shape))
    }

    // Click handling needs both a handler from the caller and an action on the element. If either
    // is missing, no clickable modifier is added.
    if (actionHandler != null) {
        element.action?.let { action ->
            mod = mod.then(
                Modifier.clickable(onClick = {
                    actionHandler(action)
                })
            )
        }
    }
    // Weight only applies when the caller passes a layout scope that supports it
    element.weight?.let { w ->
        mod = when (scope) {
            is y0_2 -> scope.b(mod, w.toFloat(), true)
            is y_2 -> y_2.b(scope, mod, w.toFloat())
            else -> mod
        }
    }
    // Opacity is added last, so it is the innermost modifier of the chain.
    element.opacity?.let { o -> mod = mod.alpha(o.toFloat()) }
    return mod
}
