/*
 * ProxyMode variant holding an HTTP proxy url, printed as Http(url=...).
 */
package app.http

import app.url.HttpUrl2

public data class HttpProxy(@JvmField public val url: HttpUrl2) : ProxyMode() {
    public override fun toString(): String = "Http(url=" + url + ")"
}
