// Part of the backend stand-in (BackendStandIn.kt): the routes of lessons (notes, attachments, quiz, AI actions).
package backend

internal fun BackendStandIn.lessonRoutes() {
}
