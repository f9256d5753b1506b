// Part of the backend stand-in (BackendStandIn.kt): the routes of downloads.
package backend

internal fun BackendStandIn.downloadRoutes() {
}
