// Part of the backend stand-in (BackendStandIn.kt): the routes of community and live.
package backend

internal fun BackendStandIn.communityRoutes() {
}
