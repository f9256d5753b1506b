// Stand-in for R8's androidx.compose.foundation.layout.b (AspectRatioKt): b is Modifier.aspectRatio(ratio).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.b(ratio: Float): Modifier = aspectRatio(ratio)
