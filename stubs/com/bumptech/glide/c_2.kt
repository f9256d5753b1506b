// Stand-in for R8's com.bumptech.glide.c_2 (a merged static holder): t() is material-icons' Icons.Filled.ArrowDropDown.
package com.bumptech.glide

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.ArrowDropDown
}
