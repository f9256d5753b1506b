package com.garreno.app.ui.auth.password_recovery

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/** Vertical space of the two dimensions [margin] and [index] added together. */
@Composable
fun Height(@DimenRes margin: Int, @DimenRes index: Int) {
    Spacer(Modifier.height(dimensionResource(margin) + dimensionResource(index)))
}
