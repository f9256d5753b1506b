// Part of the backend stand-in (BackendStandIn.kt): the routes of profile, password and certificates.
package backend

internal fun BackendStandIn.profileRoutes() {
}
