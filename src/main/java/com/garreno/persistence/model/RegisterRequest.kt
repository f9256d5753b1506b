package com.garreno.persistence.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign-up call: the user's data, an optional voucher (activation coupon) and referral
 * code, whether the terms were accepted and whether the user opted in to marketing e-mails.
 */
data class RegisterRequest(
    var name: String? = null,
    var email: String? = null,
    var email2: String? = null,
    var password: String? = null,
    var photo_url: String? = null,
    var voucher: String? = null,
    var referral_code: String? = null,
    var terms_check_accepted: Boolean? = null,
    @SerializedName("marketing_emails_opt_in")
    var marketingEmailsOptIn: Boolean? = null
)
