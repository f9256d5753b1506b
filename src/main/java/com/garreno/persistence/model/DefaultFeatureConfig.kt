package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A feature that is only switched on or off (for example shorts).
 */
@Parcelize
data class DefaultFeatureConfig(
    var enabled: Boolean? = null
) : Parcelable
