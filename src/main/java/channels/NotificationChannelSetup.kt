package channels

/**
 * Runs before a notification channel is built; the channel classes need API 26, which the callers
 * check, so nothing is left to prepare.
 */
object NotificationChannelSetup {
    fun prepare() {}
}
