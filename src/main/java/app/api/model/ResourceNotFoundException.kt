/*
 * Exception type compared and hashed by its message alone. Its text form wraps that message in the
 * class name.
 */
package app.api.model

import E5.r_2

public class ResourceNotFoundException(message: String?) : r_2(message) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as ResourceNotFoundException
    if (message != other.message) return false
    return true
  }

  /**
   * A null message hashes to 0, which matches equals treating two null messages as equal.
   */
  override fun hashCode(): Int = message?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append("ResourceNotFoundException(")
    append("message=$message")
    append(")")
  }
}
