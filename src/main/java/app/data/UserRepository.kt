package app.data

import app.coroutines.CoroutineLauncher
import app.network.AppApi
import app.session.UserSession

/**
 * Calls whose endpoint depends on whether [session] has a signed-in user (search).
 */
class UserRepository(
    val api: AppApi,
    val session: UserSession
) : CoroutineLauncher()

/** The search helpers name the repository by what it holds. */
typealias ApiRepository = UserRepository
