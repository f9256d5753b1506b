package app.session

/**
 * Whether the comment inputs offer the "comment anonymously" choice. The configs carry no switch of
 * their own for it, so it follows the session: only a signed-in user has a name to hide.
 */
fun AppFeatures.isAnonymousModeEnabled(): Boolean = session.isAuthenticated()
