package app.session

import com.garreno.persistence.model.Features
import com.garreno.persistence.model.User

/**
 * Feature switches read from the remote configs held by [session].
 */
class AppFeatures {
    lateinit var session: UserSession

    /** Screens reach the session under these names as well. */
    val preferences: UserSession get() = session
    val settings: UserSession get() = session
    val configStore: UserSession get() = session
    val configManager: UserSession get() = session
    val authState: UserSession get() = session

    private fun features(): Features? = session.getConfigs()?.features

    fun hasModeratorAccess(): Boolean = session.isAdmin()

    /** A signed-in user makes an active session. */
    fun hasSession(): Boolean = session.isAuthenticated()

    fun saveUser(user: User?) = session.saveUser(user)

    /** Replaces the signed-in user; null signs out. */
    fun setSessionData(user: User?) = session.setUser(user)

    fun isAnonymousModeSaved(): Boolean = session.isAnonymousModeSaved()

    fun isRatingEnabled(): Boolean = features()?.showRatings == true

    fun isDownloadEnabled(): Boolean = session.isDownloadEnabled()

    /** How many lessons may be stored at once; the configs may lower or raise the default 8. */
    fun downloadsLimit(): Int = features()?.downloads_limit ?: Features.DOWNLOAD_LIMIT

    /** Days a stored lesson stays; default 15. */
    fun downloadsDays(): Int = features()?.downloads_expiration_days ?: Features.DOWNLOAD_EXPIRATION_DAYS
}
