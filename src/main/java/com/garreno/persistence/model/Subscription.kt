package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A subscription of the user: plan name, status, dates (subscription, validity, cancellation) and
 * the names of the products it gives access to. validateStr is the validity already formatted by
 * the server.
 */
@Parcelize
data class Subscription(
    var id: Int? = null,
    var name: String? = null,
    var status: String? = null,
    var subscribed_at: String? = null,
    var validate: String? = null,
    @SerializedName("validate_str")
    var validateStr: String? = null,
    var canceled_at: String? = null,
    var products: ArrayList<String>? = null
) : Parcelable
