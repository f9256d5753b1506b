// Stand-in for R8's androidx.compose.foundation.layout.q (SizeKt's Modifier.wrapContentSize with its defaults).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.q(): Modifier = wrapContentSize()
