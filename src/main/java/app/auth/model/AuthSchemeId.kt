/*
 * Wraps a scheme id string with value equality on that string. Its text form comes from a shared
 * formatter.
 */
package app.auth.model

public class AuthSchemeId(
  public val id: String,
) {
  override fun equals(other: Any?): Boolean = other is AuthSchemeId && this.id == other.id

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = AuthSchemeId.format(id)

  public companion object {
    // JvmStatic lets Java callers reach format without going through Companion.
    @JvmStatic
    public fun format(id: String): String = "AuthSchemeId(id=$id)"
  }
}
