/*
 * Describes a purchasable item by id, content type and price, with equality and hashing over all
 * three fields.
 */
package com.garreno.persistence.model

data class PurchaseContent(
  var id: String? = null,
  var content_type: String? = null,
  var price: Double? = null
) {
  override fun toString(): String {
    return "PurchaseContent(id=$id, content_type=$content_type, price=$price)"
  }
  override fun equals(other: Any?): Boolean {
    other as? PurchaseContent ?: return false
    if (id != other.id) return false
    if (content_type != other.content_type) return false
    if (price != other.price) return false
    return true
  }
  override fun hashCode(): Int {
    // A null id hashes to 0 through Kotlin's nullable hashCode extension rather than throwing.
    var result = id.hashCode()
    result = 31 * result + (content_type?.hashCode() ?: 0)
    result = 31 * result + (price?.hashCode() ?: 0)
    return result
  }
}
