/*
 * Exception carrying an optional message that alone drives its equality, hash code and string
 * form.
 */
package app.api.model

import E5.r_2

public class UnauthorizedException(message: String?) : r_2(message) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as UnauthorizedException
    if (message != other.message) return false
    return true
  }

  /**
   * Hashing mirrors equals: equal messages give equal hashes, and a null message gives 0.
   */
  override fun hashCode(): Int = message?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append("UnauthorizedException(")
    append("message=$message")
    append(")")
  }
}
