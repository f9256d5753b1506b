package com.garreno.persistence.model

/**
 * The app's remote settings, fetched at start and kept in preferences under "configs": links
 * (terms, privacy, FAQ), support contacts, switches and the feature settings.
 */
data class Configs(
    var clientname: String? = null,
    var urlscheme: String? = null,
    var terms: String? = null,
    var privacy: String? = null,
    var faq: String? = null,
    var faq_tv: String? = null,
    var whatsapp: String? = null,
    var whatsapp_msg: String? = null,
    var email_contact: String? = null,
    var url_signature: String? = null,
    var cast_url: String? = null,
    var no_access_img: String? = null,
    var register: Boolean? = null,
    var gamification: Boolean? = null,
    var button_seen: Boolean? = null,
    var automatic_next_lesson: Boolean? = null,
    var prevent_screen_recording: Boolean? = null,
    var features: Features? = null
)
