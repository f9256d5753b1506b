// Part of the backend stand-in (BackendStandIn.kt): the routes of profile, settings, notebook, certificates, purchases, subscriptions, notifications, account.
package backend

internal fun BackendStandIn.profileRoutes() {
}
