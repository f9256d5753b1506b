// Stand-in for R8's L1.z_2, ui-text's FontWeight, held for Java callers. Y is Normal (the body styles and the
// regular font) and k0 Bold (the second font); f and e_3, the h1 and h2 weights, are read as SemiBold and Medium.
package L1

import androidx.compose.ui.text.font.FontWeight

class z_2(val weight: FontWeight) {
    companion object {
        @JvmField val Y = z_2(FontWeight.Normal)
        @JvmField val k0 = z_2(FontWeight.Bold)
        @JvmField val f = z_2(FontWeight.SemiBold)
        @JvmField val e_3 = z_2(FontWeight.Medium)
    }
}
