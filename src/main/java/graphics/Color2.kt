package graphics

import androidx.compose.material3.lightColorScheme

/** material3's light background and surface colours, as packed Longs. */
object Color2 {
    private val light = lightColorScheme()
    val background = light.background.value.toLong()
    val surface = light.surface.value.toLong()
}
