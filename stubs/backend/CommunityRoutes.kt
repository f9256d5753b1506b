// Part of the backend stand-in (BackendStandIn.kt): the routes of community posts, comments, polls and live chat.
package backend

internal fun BackendStandIn.communityRoutes() {
}
