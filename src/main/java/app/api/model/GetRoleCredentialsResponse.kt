/*
 * Immutable response that reads optional role credentials from a builder once, at construction.
 * Equality, hashing and the text form all depend on that single field.
 */
package app.api.model

import app.viewmodel.PostsViewModel

/**
 * <p>
 * Get role credentials response.
 * </p>
 */
public class GetRoleCredentialsResponse(builder: PostsViewModel) {
  /**
   * <p>
   * The role credentials that you requested.
   * </p>
   */
  public val roleCredentials: RoleCredentials? = builder.roleCredentials as RoleCredentials?

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact class must match, so a subclass instance never equals this type.
    if (other == null || javaClass != other.javaClass) return false
    other as GetRoleCredentialsResponse
    if (roleCredentials != other.roleCredentials) return false
    return true
  }

  /**
   * Null credentials hash to 0, which keeps hashing consistent with two null-holding responses
   * being equal.
   */
  override fun hashCode(): Int = roleCredentials?.hashCode() ?: 0

  override fun toString(): String = buildString {
    append("GetRoleCredentialsResponse(")
    append("roleCredentials=$roleCredentials")
    append(")")
  }
}
