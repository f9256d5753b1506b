/*
 * Reads material3's default light colour scheme once and exposes its colours as Long fields. Each
 * Long holds the raw bits of Compose's packed Color value, so a caller rebuilds the same colour
 * with Color(value.toULong()), as ComposeTextStyle, IconKt and TextStyleFactory do with their Long
 * arguments.
 */
package tokens

import androidx.compose.material3.lightColorScheme

/** material3's light colour tokens (the colours of its default light scheme), as packed Longs. */
object TypographyTokens {
    /**
     * Built with no arguments, so every field below holds material3's default light colour. It
     * must stay declared above them, because an object's properties initialize top to bottom and a
     * field reading it earlier would fail.
     */
    private val light = lightColorScheme()
    /**
     * toLong only reinterprets the ULong's bits, so nothing is lost; the sign of the result means
     * nothing.
     */
    val onPrimary = light.onPrimary.value.toLong()
    val primaryContainer = light.primaryContainer.value.toLong()
    val onPrimaryContainer = light.onPrimaryContainer.value.toLong()
    val inversePrimary = light.inversePrimary.value.toLong()
    val onSecondary = light.onSecondary.value.toLong()
    val secondaryContainer = light.secondaryContainer.value.toLong()
    val onSecondaryContainer = light.onSecondaryContainer.value.toLong()
    val tertiary = light.tertiary.value.toLong()
    val onTertiary = light.onTertiary.value.toLong()
    val tertiaryContainer = light.tertiaryContainer.value.toLong()
    val onTertiaryContainer = light.onTertiaryContainer.value.toLong()
    val onBackground = light.onBackground.value.toLong()
    val onSurface = light.onSurface.value.toLong()
    val surfaceVariant = light.surfaceVariant.value.toLong()
    val onSurfaceVariant = light.onSurfaceVariant.value.toLong()
    val inverseSurface = light.inverseSurface.value.toLong()
    val inverseOnSurface = light.inverseOnSurface.value.toLong()
    val error = light.error.value.toLong()
    val onError = light.onError.value.toLong()
    val errorContainer = light.errorContainer.value.toLong()
    val onErrorContainer = light.onErrorContainer.value.toLong()
    val outline = light.outline.value.toLong()
    val outlineVariant = light.outlineVariant.value.toLong()
    val scrim = light.scrim.value.toLong()
    val surfaceBright = light.surfaceBright.value.toLong()
    val surfaceContainer = light.surfaceContainer.value.toLong()
    val surfaceContainerHigh = light.surfaceContainerHigh.value.toLong()
    val surfaceContainerHighest = light.surfaceContainerHighest.value.toLong()
    val surfaceContainerLow = light.surfaceContainerLow.value.toLong()
    val surfaceContainerLowest = light.surfaceContainerLowest.value.toLong()
    val surfaceDim = light.surfaceDim.value.toLong()
}
