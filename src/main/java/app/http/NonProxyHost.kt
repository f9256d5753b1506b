/*
 * Holds a host match string plus an optional port, null when none is given.
 */
package app.http

public data class NonProxyHost(@JvmField public val hostMatch: String, @JvmField public val port: Int?)
