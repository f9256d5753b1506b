/*
 * Holds one notification's fields. Every property is nullable with a null default, so an instance
 * can be built with no arguments. read_at is typed Any.
 */
package com.garreno.persistence.model

data class Notification(
    var appuser_id: Int? = null,
    var created_at: String? = null,
    var url: String? = null,
    var id: Int? = null,
    var message: String? = null,
    var read_at: Any? = null,
    var title: String? = null,
    var type: String? = null,
    var ago: String? = null,
    var image: String? = null
)
