// Part of the backend stand-in (BackendStandIn.kt): the routes of the AI lesson actions and the AI tutor chat.
package backend

internal fun BackendStandIn.aiRoutes() {
}
