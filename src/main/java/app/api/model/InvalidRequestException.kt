/*
 * Exception type whose equality, hash and text depend only on its message. Two instances with
 * equal messages, or both null, compare equal.
 */
package app.api.model

import E5.r_2

public class InvalidRequestException(message: String?) : r_2(message) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing classes exactly rules out equality with other exception types that carry the same
    // message.
    if (other == null || javaClass != other.javaClass) return false
    other as InvalidRequestException
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int = message?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append("InvalidRequestException(")
    append("message=$message")
    append(")")
  }
}
