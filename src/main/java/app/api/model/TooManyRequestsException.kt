/*
 * Exception whose value identity is its message. Separate throws with the same text are equal and
 * hash alike.
 */
package app.api.model

import E5.r_2

public class TooManyRequestsException(message: String?) : r_2(message) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality needs the exact runtime class, so subclasses and sibling exceptions never compare
    // equal.
    if (other == null || javaClass != other.javaClass) return false
    other as TooManyRequestsException
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int = message?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append("TooManyRequestsException(")
    append("message=$message")
    append(")")
  }
}
