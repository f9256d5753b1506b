/*
 * Starts the app's Koin graph through AppRun and pulls AppApi, RemoteSource and UserSession from
 * it. It then drives the sign-in LiveData on Robolectric's main looper, checking the emitted
 * results and a later authenticated call.
 */
package app.data

import android.os.Looper
import app.coroutines.CoroutineLauncher
import app.network.ApiResult
import app.network.AppApi
import app.network.LoadState
import app.session.UserSession
import com.garreno.app.AppRun
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in through the app's own Koin graph (AppApi, RemoteSource, UserSession as MyApplication registers
 * them) against the backend stand-in: LOADING, then ERROR or SUCCESS.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteSourceTest {
    private val app = AppRun()
    /**
     * Kept below app so the Koin context is read after AppRun's constructor has run, since
     * property initializers run top to bottom.
     */
    private val koin = GlobalContext.get()
    private val session: UserSession = koin.get()
    private val api: AppApi = koin.get()
    private val remote: RemoteSource = koin.get()

    @After
    fun stop() = app.close()

    /**
     * Collects every emitted result, idling the main looper so LiveData dispatch runs, and waits
     * in 20 ms steps until two results arrive or 30 s pass. On timeout the list is shorter, and
     * results[1] in the tests throws.
     */
    private fun login(password: String): List<ApiResult<*>> {
        val seen = ArrayList<ApiResult<*>>()
        CoroutineLauncher.launch(remote, { LoginRequestContinuation(remote, LoginRequest("ana@example.com", password)) }, null, 6)
            .observeForever { seen.add(it as ApiResult<*>) }
        val end = System.currentTimeMillis() + 30_000
        while (seen.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen
    }

    @Test
    fun wrongPasswordGivesTheServerMessage() {
        val results = login("wrong")
        assertEquals(LoadState.LOADING, results[0].status)
        assertEquals(LoadState.ERROR, results[1].status)
        assertEquals("Wrong e-mail or password.", results[1].takeError()?.errorMsg)
        assertEquals(401, results[1].error?.statusCode)
    }

    @Test
    fun signInKeepsTheUserAndSignsLaterCalls() {
        val results = login("secret123")
        assertEquals(LoadState.SUCCESS, results[1].status)
        val user = results[1].takeBody<User>()!!
        // A second takeBody gives null, so the body can be taken only once.
        assertNull(results[1].takeBody<User>())
        session.setUser(user)
        assertEquals(true, session.isAuthenticated())
        // app/user needs the token that AuthHeaderInterceptor adds
        val me = runBlocking { api.getUser() }
        // A 200 with the same id shows that the stored user's token reached the server.
        assertEquals(200, me.code())
        assertEquals(user.id, me.body()?.id)
    }
}
