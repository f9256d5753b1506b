// Part of the backend stand-in (BackendStandIn.kt): the routes of casting and Smart TV pairing.
package backend

internal fun BackendStandIn.castRoutes() {
}
