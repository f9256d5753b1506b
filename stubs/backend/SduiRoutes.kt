// Part of the backend stand-in (BackendStandIn.kt): the routes of the server-driven screens.
package backend

internal fun BackendStandIn.sduiRoutes() {
}
