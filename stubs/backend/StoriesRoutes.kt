// Part of the backend stand-in (BackendStandIn.kt): the routes of stories and short clips.
package backend

internal fun BackendStandIn.storiesRoutes() {
}
