// Part of the backend stand-in (BackendStandIn.kt): the routes of challenges and gamification.
package backend

internal fun BackendStandIn.challengeRoutes() {
}
