package app.auth.model

import E6.b_2

/**
 * This represents one auth option for a given `operation`.
 *
 * @property schemeId the scheme identity.
 *
 * @property attributes a map of strings representing attributes that were extracted from the
 *   service definition. These attributes are used as configuration for the runtime implementation
 *   of the corresponding auth scheme.
 */
public data class AuthOptionImpl(
  val schemeId: String,
  val attributes: b_2,
) {
  /**
   * Replaces the data-class toString so schemeId prints in the same form as an AuthSchemeId
   * holding that id.
   */
  override fun toString(): String = "AuthOptionImpl(" +
    "schemeId=${AuthSchemeId.format(schemeId)}, " +
    "attributes=$attributes)"
}
