package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of a home highlight: its caption and the action it runs.
 */
@Parcelize
data class HighlightButton(
    var cta_caption: String? = null,
    var action: Action? = null
) : Parcelable
